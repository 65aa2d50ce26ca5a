/*
 * Starts a barcode scan from one button and shows what the scanner returns: the decoded text and
 * the captured image. The button listener is given this activity, and results arrive in
 * onActivityResult.
 */
package com.example.qr_codescan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class MainActivity extends Activity {

	private TextView resultText;
	private ImageView qrcodeBitmapView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		resultText = (TextView) this.findViewById(R.id.result);
		qrcodeBitmapView = (ImageView) findViewById(R.id.qrcode_bitmap);
		Button scanBarCodeButton = (Button) this.findViewById(R.id.button1);
		ScanButtonListener scanBarCodeListener = new ScanButtonListener(this);
		scanBarCodeButton.setOnClickListener(scanBarCodeListener);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:
			// 处理扫描结果（在界面上显示）
			if (resultCode == RESULT_OK) {
				// Reads the "result" string and the "bitmap" parcelable that
				// MipcaActivityCapture.handleDecode puts in its result bundle; any other result
				// code leaves the views unchanged.
				Bundle bundle = data.getExtras();
				resultText.setText(bundle.getString("result"));
				Bitmap mBitmap = (Bitmap) data.getParcelableExtra("bitmap"); 
				qrcodeBitmapView.setImageBitmap(mBitmap);
			}
			break;
		}
	}

}
