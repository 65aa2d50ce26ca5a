/*
 * Turns the nearby POI that PoiItemDialogListener points at into a UserAddressEntity and sends it
 * to be saved with AddAddressHttpAction. All data comes from the activity's nearbyPois list at
 * parent.position, so that list must still hold the same entry when the dialog is tapped. The
 * activity acts as the request's listener and shows a loading state after the dialog closes.
 */
package com.bellabex.view;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import com.bellabex.car.entity.UserAddressEntity;
import com.bellabex.car.httpaction.AddAddressHttpAction;
import com.bellabex.car.model.UserAddressHolder;
import com.bellabex.car.session.SessionManager;
import com.bellabex.http.HttpRequester;

class AddAddressClickListener implements View.OnClickListener {
    final PoiItemDialogListener parent;
    final Dialog dialog;

    AddAddressClickListener(final PoiItemDialogListener parent, final Dialog dialog) {
        super();
        this.parent = parent;
        this.dialog = dialog;
    }


    @Override
    public void onClick(final View view) {
        final UserAddressEntity newEntity = new UserAddressEntity();
        // Latitude goes first and longitude second, both read from the POI's LatLonPoint.
        newEntity.setCoordinate(
                parent.adapter.activity.nearbyPois.get(parent.position).getLatLonPoint().getLatitude(),
                parent.adapter.activity.nearbyPois.get(parent.position).getLatLonPoint().getLongitude());
        newEntity.setClassify("");
        newEntity.setAddress_title(parent.adapter.activity.nearbyPois.get(parent.position).getTitle());
        // An empty or null snippet is stored as "" rather than null, so the address field always
        // holds a string.
        newEntity.setAddress(TextUtils.isEmpty(
                parent.adapter.activity.nearbyPois.get(parent.position).getSnippet()) ? ""
                : parent.adapter.activity.nearbyPois.get(parent.position).getSnippet());
        newEntity.setCity_code(parent.adapter.activity.nearbyPois
                .get(parent.position).getCityCode());
        // The holder pairs the new entity with the current user's UserAddressEntityDao, so the
        // session must have a logged-in user whose DAO session is open.
        final UserAddressHolder addressHolder = new UserAddressHolder(SessionManager
                .getInstance()
                .getUser()
                .getDaoSession()
                .getUserAddressEntityDao(), newEntity);
        final AddAddressHttpAction action = new AddAddressHttpAction(SessionManager.getInstance().getUser(), addressHolder);
        action.setListener(parent.adapter.activity);
        HttpRequester.getInstance().send(action);
        // The dialog is cancelled before the loading state is shown, so the loading state is never
        // covered by the dialog.
        dialog.cancel();
        parent.adapter.activity.showLoading();
    }
}
