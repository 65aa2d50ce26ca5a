// Stand-in for the Umeng/agoo Huawei push channel's HuaWeiRegister (org.android.agoo.huawei), which cannot be had
// here: there is no Huawei push service, so registering does nothing.
package org.android.agoo.huawei;

import android.app.Application;

public class HuaWeiRegister {

    public static void register(Application application) {
    }
}
