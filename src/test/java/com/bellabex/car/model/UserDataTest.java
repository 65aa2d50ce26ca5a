/*
 * Checks that cars and addresses parsed from a user info response persist per user. UserInfoResult
 * parses a JSON response. CarManager and UserAddressManager save its lists under one account.
 * Fresh UserAccount objects with the same mobile number then read the same rows back. A deletion
 * is checked the same way. A different number sees no cars at all.
 */
package com.bellabex.car.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bellabex.car.server.data.UserInfoResult;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The user's cars and addresses from the server's user info kept in the user's own greenDAO database. */
@RunWith(RobolectricTestRunner.class)
public class UserDataTest {

    /**
     * A bare account with only its mobile number set. The test relies on the managers choosing
     * storage from that number, so separate objects with the same number see the same data.
     */
    private static UserAccount account(String mobileno) {
        UserAccount account = new UserAccount();
        account.getEntity().setMobileno(mobileno);
        return account;
    }

    @Test
    public void carsAndAddressesSurviveInTheUsersDatabase() throws Exception {
        UserInfoResult info = new UserInfoResult();
        // A ret of 0 with one car (id 7) and one address (id 9) in data.
        info.parseResponse(new JSONObject("{\"ret\":0,\"data\":{"
                + "\"carList\":[{\"id\":7,\"color\":\"白\",\"plateNum\":\"A12345\",\"plateArea\":\"浙\",\"models\":\"大众 朗逸\"}],"
                + "\"addressList\":[{\"id\":9,\"coordinate\":\"120.15,30.27\",\"address\":\"环城西路28号\","
                + "\"classify\":\"家\",\"addressTitle\":\"家\",\"cityCode\":\"0571\"}]}}"));
        UserAccount owner = account("13900000002");
        // The writes go through the owner account; the reads below go through separately built
        // accounts.
        new CarManager(owner).saveAll(info.cars);
        new UserAddressManager(owner).saveAll(info.addresses);

        UserAccount again = account("13900000002");
        CarInfoWrapper car = new CarManager(again).findById(7);
        // The full plate joins plateArea and plateNum: "浙" + "A12345" gives "浙A12345".
        assertEquals("浙A12345", car.getFullPlate());
        assertEquals("大众 朗逸", car.getModel());
        assertEquals(1, new CarManager(again).loadAll().size());
        UserAddressHolder address = (UserAddressHolder) new UserAddressManager(again).loadAllAddresses().get(0);
        assertEquals("环城西路28号", address.getAddress());

        new CarManager(again).deleteById(7);
        // The deletion is seen through yet another fresh account with the same number.
        assertNull(new CarManager(account("13900000002")).findById(7));
        // A different number has no cars, so data never leaks across users.
        assertEquals(0, new CarManager(account("13900000003")).loadAll().size());
    }
}
