/*
 * Opens the add-address dialog for one row of the nearby-POI list and links it to an
 * AddAddressClickListener that saves that row's POI.
 */
package com.bellabex.view;

import com.bellabex.car.R;
import android.app.Dialog;
import android.view.View;

class PoiItemDialogListener implements View.OnClickListener {
    final NearbyPoiLvAdapter adapter;
    final int position;

    PoiItemDialogListener(final NearbyPoiLvAdapter adapter, final int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(final View view) {
        // Each tap creates a new Dialog with the custom dialog style.
        final Dialog dialog = new Dialog(adapter.activity, R.style.dialog);
        final View dialogView = adapter.inflater.inflate(R.layout.dialog_add_address, null);
        // The listener is set on the whole inflated view, so a tap anywhere in the dialog content
        // starts the save.
        dialogView.setOnClickListener(new AddAddressClickListener(this, dialog));
        dialog.setContentView(dialogView);
        dialog.show();
    }
}
