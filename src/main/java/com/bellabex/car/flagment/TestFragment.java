/*
 * Inflates a test layout with six buttons and routes the clicks of all six to a single
 * TestClickListener that is given this fragment. The buttons are looked up before bindListeners
 * runs, because it needs them to be non-null.
 */
package com.bellabex.car.flagment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.bellabex.car.R;

public class TestFragment extends BaseFragment {
    Button button1, button2, button3, button4, button5, button6;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_test1, null);
        // If the layout lacks any of these ids, findViewById returns null and bindListeners
        // throws.
        button1 = (Button)rootView.findViewById(R.id.button1);
        button2 = (Button)rootView.findViewById(R.id.button2);
        button3 = (Button)rootView.findViewById(R.id.button3);
        button4 = (Button)rootView.findViewById(R.id.button4);
        button5 = (Button)rootView.findViewById(R.id.button5);
        button6 = (Button)rootView.findViewById(R.id.button6);
        bindListeners();
        initExtras();
        return rootView;
    }
    private void initExtras() {
    }

    private void bindListeners() {
        // One shared listener instance receives the click of every button, together with the
        // clicked view.
        TestClickListener listener = new TestClickListener(this);
        button1.setOnClickListener(listener);
        button2.setOnClickListener(listener);
        button3.setOnClickListener(listener);
        button4.setOnClickListener(listener);
        button5.setOnClickListener(listener);
        button6.setOnClickListener(listener);
    }
}
