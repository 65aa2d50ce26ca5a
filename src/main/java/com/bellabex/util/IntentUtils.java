/*
 * Builds intents for the dialer, for viewing a URL and for picking an image from the shared
 * gallery. The six other phone methods all delegate to createDialIntent, so each of them only
 * fills in the number.
 */
package com.bellabex.util;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

// Calls open the dialer with the number (ACTION_DIAL): the manifest does not ask for CALL_PHONE.
public class IntentUtils {

	public static Intent createDialIntent(String phone) {
		// The number is appended after tel: without encoding, so "12345" gives tel:12345.
		return new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
	}

	public static Intent getDialIntent(String phone) {
		return createDialIntent(phone);
	}

	public static Intent createPhoneIntent(String phone) {
		return createDialIntent(phone);
	}

	public static Intent createCallIntent(String phone) {
		return createDialIntent(phone);
	}

	public static Intent getCallIntent(String phone) {
		return createDialIntent(phone);
	}

	public static Intent makeCallIntent(String phone) {
		return createDialIntent(phone);
	}

	// the hotline of the side menu
	public static Intent createIntent(String phone) {
		return createDialIntent(phone);
	}

	public static Intent createIntentFromUrl(String url) {
		// Uri.parse does not check the url; if no app handles its scheme, startActivity throws
		// ActivityNotFoundException.
		return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
	}

	public static Intent getPickImageIntent() {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		return intent;
	}
}
