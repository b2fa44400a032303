/*
 * Shows a full-screen WebView that loads the URL passed in the keywords extra.
 */
package com.selredex.double_assistant.assistant.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selredex.double_assistant.common.BaseFragmentActivity;

/**
 * 打开keywords中的网页
 */
public class FlowWebActivity extends BaseFragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        // Setting a WebViewClient makes links open inside this view instead of being handed to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("keywords"));
    }
}
