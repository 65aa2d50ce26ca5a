/*
 * Base fragment that keeps the attaching Activity, both as an Activity and as a Context, for
 * subclasses to use.
 */
package com.bellabex.car.flagment;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

public abstract class BaseFragment extends Fragment {

    protected View rootView;
    public Activity activity;
    protected Context context;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        this.context = activity;
    }
}
