/*
 * Watches the amount field of one recharge row and reports its text to the adapter's inputNum
 * listener on each of the three TextWatcher callbacks, each time with flag true. Only
 * afterTextChanged also records the row position through setNum and refreshes the list.
 */
package com.bellabex.car.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

class AmountTextWatcher implements TextWatcher {
    final RecharActivityAdapter adapter;
    final int position;

     AmountTextWatcher(RecharActivityAdapter recharactivityadapter, int i)
    {
        adapter = recharactivityadapter;
        position = i;
    }

    public void afterTextChanged(Editable editable)
    {
        // The edited row is stored before the listener is told and the list is redrawn, so both
        // see the current position.
        adapter.setNum(position);
        Log.e("\u540E", (new StringBuilder("\u540E")).append(position).toString());
        adapter.inputNum.onInputChanged(editable.toString(), true);
        adapter.notifyDataSetChanged();
    }

    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        Log.e("\u524D", "\u524D");
        // Before a change the sequence still holds the old text, so the listener first gets the
        // previous value.
        adapter.inputNum.onInputChanged(charsequence.toString(), true);
    }

    public void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        Log.e("\u4E2D", "\u4E2D");
        adapter.inputNum.onInputChanged(charsequence.toString(), true);
    }
}
