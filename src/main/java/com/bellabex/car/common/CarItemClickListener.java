/*
 * Click handler that asks the adapter's commonCarActivity to delete the car at the position
 * captured at construction.
 */
package com.bellabex.car.common;

import android.view.View;

class CarItemClickListener
    implements android.view.View.OnClickListener
{

    final CommonCarAdapter adapter;
    final int position;

    CarItemClickListener(CommonCarAdapter CommonCarAdapter1, int i)
    {
        adapter = CommonCarAdapter1;
        position = i;
    }

    public void onClick(View view)
    {
        adapter.commonCarActivity.deleteCar(position);
    }
}
