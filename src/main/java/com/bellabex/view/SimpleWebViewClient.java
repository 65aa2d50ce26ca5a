/*
 * Keeps http and https links inside the activity's WebView and hands any other scheme, such as
 * tel: or mailto:, to the system as an ACTION_VIEW intent.
 */
package com.bellabex.view;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class SimpleWebViewClient extends WebViewClient {
    final SimpleWebViewActivity activity;

    SimpleWebViewClient(SimpleWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            view.loadUrl(url);
            return true;
        }
        try {
            // When no app handles the scheme, the exception is swallowed and the link is dropped.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
        }
        // Returns true in both branches, so the WebView itself never loads a link that did not
        // match the web check.
        return true;
    }
}
