/*
 * Marks the last list entry, which holds the editable input, as selected when clicked: it sets the
 * adapter's shared index, highlights the container and edit field, passes the field's current text
 * to the input callback, then redraws the list.
 */
package com.bellabex.car.adapter;

import com.bellabex.car.R;
import android.util.Log;
import android.view.View;

 class LastItemClickListener implements View.OnClickListener {
    final RecharActivityAdapter adapter;

     LastItemClickListener(RecharActivityAdapter recharactivityadapter)
    {
        adapter = recharactivityadapter;
    }

    public void onClick(View view)
    {
        // The index is always the final position, so a list of 5 items gives 4.
        adapter.num = adapter.list.size() - 1;
        adapter.viewHolder.container.setBackgroundDrawable(adapter.context.getResources().getDrawable(R.drawable.recharge_item_selected));
        adapter.viewHolder.inputEdit.setBackgroundDrawable(adapter.context.getResources().getDrawable(R.drawable.recharge_item_selected));
        Log.e("setOnClickListener", (new StringBuilder("setNum(position)=")).append(adapter.num).toString());
        adapter.inputNum.onInputChanged(adapter.viewHolder.inputEdit.getText().toString(), true);
        // The redraw reads the new index for each row.
        adapter.notifyDataSetChanged();
    }
}
