/*
 * Shows the management screen. onCreate inflates the layout, finds the header and the two row
 * containers, hides the right header button, and sends clicks on the left button and both rows to
 * a single CommonManagerClickListener built on this activity.
 */
package com.bellabex.car;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

public class CommonManagerActivity extends BaseActivity {
    Button leftButton;
    private Button hiddenButton;
    ViewGroup firstRow;
    ViewGroup secondRow;

    private void initViews() {
        leftButton = (Button) findViewById(R.id.button_left);
        hiddenButton = (Button) findViewById(R.id.button_right);
        ((TextView)findViewById(R.id.activity_title)).setText(R.string.management_title);
        firstRow = (ViewGroup) findViewById(R.id.common_first_line);
        secondRow = (ViewGroup) findViewById(R.id.common_second_line);
        // The shared title bar's right button has no role on this screen. GONE removes it from
        // layout entirely instead of leaving an invisible gap.
        hiddenButton.setVisibility(View.GONE);
    }

    private void bindListeners() {
        CommonManagerClickListener listener = new CommonManagerClickListener(this);
        leftButton.setOnClickListener(listener);
        firstRow.setOnClickListener(listener);
        secondRow.setOnClickListener(listener);
    }

    private void setupData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_manager);
        initViews();
        bindListeners();
        setupData();
    }
}
