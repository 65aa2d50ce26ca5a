// Stand-in for the multidex support library's MultiDex (android.support.multidex), whose aar the tools that
// compile this tree cannot read. Here every class is on one class path, so there are no secondary dex files to install.
package android.support.multidex;

import android.content.Context;

public final class MultiDex {

    private MultiDex() {
    }

    public static void install(Context context) {
    }
}
