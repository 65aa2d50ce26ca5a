package com.bellabex.car.adapter;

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
        adapter.num = adapter.list.size() - 1;
        adapter.viewHolder.container.setBackgroundDrawable(adapter.context.getResources().getDrawable(0x7f020166));
        adapter.viewHolder.inputEdit.setBackgroundDrawable(adapter.context.getResources().getDrawable(0x7f020166));
        Log.e("setOnClickListener", (new StringBuilder("setNum(position)=")).append(adapter.num).toString());
        adapter.inputNum.onInputChanged(adapter.viewHolder.inputEdit.getText().toString(), true);
        adapter.notifyDataSetChanged();
    }
}
