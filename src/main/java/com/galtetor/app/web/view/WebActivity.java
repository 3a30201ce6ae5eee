/*
 * Hosts a WebView under a toolbar. onCreate inflates the layout, finds both views, then calls
 * setupToolbar and setupWebView, so overrides of setupWebView can already use mWebView.
 */
package com.galtetor.app.web.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

import com.brivelor.safe.R;

import unnamed.SlidingActivity;

/**
 * Shows one web page (privacy policy, terms, FAQ) under a toolbar. The page address comes in the
 * "url" extra; subclasses change what is loaded by overriding setupWebView.
 */
public class WebActivity extends SlidingActivity {
    protected Toolbar mToolbar;
    protected WebView mWebView;

    public static Intent createIntent(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        return intent;
    }

    public static Intent newIntent(Context context, String url) {
        // Builds the same intent as createIntent.
        return createIntent(context, url);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mWebView = (WebView) findViewById(R.id.web_view);
        setupToolbar(mToolbar);
        setupWebView();
    }

    protected void setupWebView() {
        // Whatever getArgument returns for "url" is cast to String, so the value stored by
        // createIntent must stay a String.
        mWebView.loadUrl((String) getArgument("url"));
    }

    public void close() {
        finish();
    }
}
