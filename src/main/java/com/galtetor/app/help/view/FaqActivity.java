/*
 * Web screen for a single FAQ entry. setupWebView titles the toolbar and builds a
 * HelpFaqItemPresenter from the title, url and key extras that newIntent stores. That presenter,
 * given this activity as its HelpFaqView, can call loadUrl and showLoadError.
 */
package com.galtetor.app.help.view;

import com.galtetor.app.R;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.galtetor.app.web.view.WebActivity;

import unnamed.HelpFaqItemPresenter;
import unnamed.HelpFaqView;

public class FaqActivity extends WebActivity implements HelpFaqView {

    @Override
    protected void setupWebView() {
        mToolbar.setTitle(R.string.title_faq);
        new HelpFaqItemPresenter(this, this, (String) getArgument("title"), (String) getArgument("url"), (String) getArgument("key"));
    }

    @Override
    public void onBackPressed() {
        // Back first walks the page history inside the web view and leaves only when no earlier
        // page remains.
        if(mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up skips the web history check and goes straight to the inherited back handling.
        super.onBackPressed();
        return true;
    }

    public static Intent newIntent(Context context, String title, String url, String key) {
        final Intent intent = new Intent(context, FaqActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("key", key);
        return intent;
    }

    @Override
    public void loadUrl(String url) {
        mWebView.loadUrl(url);
    }

    @Override
    public void showLoadError() {
        Toast.makeText(this, R.string.faq_load_error, Toast.LENGTH_SHORT).show();
    }
}
