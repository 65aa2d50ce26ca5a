/*
 * Screen opened when a service button is tapped in a store detail tab; it only sets its layout and
 * binds no views or data.
 */
package com.bellabex.car.arrivestore;

import android.os.Bundle;

import com.bellabex.car.R;
import com.bellabex.view.BaseActivity;

public class ArriveStoreConfirmOrderActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_arrive_order_layout);




    }
}
