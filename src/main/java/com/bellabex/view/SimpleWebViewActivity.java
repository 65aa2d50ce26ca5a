/*
 * Shows a web page in a WebView, taking the address from the "url" intent extra and the title bar
 * text from "title". onCreate finds the views and configures the WebView before loading the page.
 * Back steps through the page history first. Leaving by either back path clears the cache and
 * destroys the WebView, and the field is set to null so onDestroy does not destroy it again.
 */
package com.bellabex.view;

import com.bellabex.car.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

public class SimpleWebViewActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backButton;
    private ImageButton refreshButton;
    private TextView titleText;
    private ImageButton shareButton;
    private RelativeLayout titleBar;
    private WebView webView;

    private void configureWebView() {
        SimpleWebViewClient webViewClient = new SimpleWebViewClient(this);
        webView.setWebViewClient(webViewClient);

        final WebSettings settings = webView.getSettings();
        // Scripts, DOM storage and script-opened windows are turned on for the pages loaded here;
        // overview mode zooms out so the page fits the view's width.
        settings.setJavaScriptEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
    }

    private void loadPageFromIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            String url = intent.getStringExtra("url");
            String title = intent.getStringExtra("title");

            // A missing or empty url leaves the view blank; a missing title keeps the layout's
            // default text.
            if (url != null && url.length() > 0) {
                webView.loadUrl(url);
            }
            if (title != null) {
                titleText.setText(title);
            }
        }
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.iv_leftbutton);
        backButton.setVisibility(View.VISIBLE);
        refreshButton = (ImageButton) findViewById(R.id.ib_rightbutton);
        refreshButton.setVisibility(View.GONE);
        titleText = (TextView) findViewById(R.id.tv_title);
        shareButton = (ImageButton) findViewById(R.id.ib_shareButton);
        shareButton.setVisibility(View.GONE);
        titleBar = (RelativeLayout) findViewById(R.id.rl_);

        webView = (WebView) findViewById(R.id.webview);
        configureWebView();
        // Only the back button is wired; the refresh and share buttons are hidden above.
        backButton.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // Back goes to the previous page while the WebView has history; only at the first page is
        // the WebView torn down and the activity closed.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            if (webView != null) {
                webView.clearCache(true);
                webView.destroy();
                webView = null;
            }
            super.onBackPressed();
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_leftbutton:
                if (webView != null) {
                    webView.clearCache(true);
                    webView.destroy();
                    webView = null;
                }
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_view);

        initViews();
        loadPageFromIntent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The field is still set only if neither back path ran; the view is hidden before it is
        // destroyed.
        if (webView != null) {
            webView.setVisibility(View.GONE);
            webView.destroy();
            webView = null;
        }

    }

    @Override
    protected void onPause() {
        super.onPause();

        if (webView != null) {
            // Pausing the WebView with the activity stops its extra work, such as animations,
            // while the screen is hidden; onResume starts it again.
            webView.onPause();
        }
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (webView != null) {
            webView.onResume();
        }
        MobclickAgent.onResume(this);
    }
}
