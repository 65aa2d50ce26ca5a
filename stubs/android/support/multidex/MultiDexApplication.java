// Stand-in for the multidex support library's MultiDexApplication (android.support.multidex), whose aar
// the tools that compile this tree cannot read: an Application that installs MultiDex when it is attached.
package android.support.multidex;

import android.app.Application;
import android.content.Context;

public class MultiDexApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
