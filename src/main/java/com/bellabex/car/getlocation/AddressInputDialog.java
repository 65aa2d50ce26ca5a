/*
 * Builds an address entry dialog with an EditText and a confirm button, and sets its window
 * attributes for full width at the top-left corner. A caller assigns callback after construction.
 * The confirm button's listener reads the typed text, hands it to callback if one is set, then
 * cancels the dialog.
 */
package com.bellabex.car.getlocation;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.bellabex.car.R;

public class AddressInputDialog extends Dialog {

    InputCallback callback;
    EditText inputField;
    private Button confirmButton;

    public AddressInputDialog(Context context) {
        super(context);
        requestWindowFeature(1);
        getWindow().setBackgroundDrawable(new ColorDrawable());
        setContentView(R.layout.dialog_address_input);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = -1;
        params.windowAnimations = android.R.style.Animation;
        params.gravity = Gravity.TOP | Gravity.LEFT;
        getWindow().setSoftInputMode(5);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        inputField = (EditText) findViewById(R.id.address_input);
        confirmButton = (Button) findViewById(R.id.address_input_confirm);
        // Passing this dialog lets the listener, which is in the same package, read the
        // package-private inputField and callback.
        confirmButton.setOnClickListener(new ConfirmClickListener(this));
    }
}
