/*
 * Settings screen that lists about entries. onCreate inflates the layout, binds the container and
 * toolbar, and then builds the presenter with this activity as both arguments. Items arrive
 * through onItemsLoaded, and each one is inflated into a row appended to the container. A row
 * click is routed through a listener object back to onSettingClick, which forwards the item to the
 * presenter.
 */
package com.galtetor.app.settings.view;

import com.galtetor.app.R;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import unnamed.AboutItem;
import unnamed.AboutPresenter;
import unnamed.AboutSettingsClickListener;
import unnamed.ItemsListener;
import unnamed.SlidingActivity;

public class AboutSettingsActivity extends SlidingActivity implements ItemsListener {
    @Bind(R.id.container) LinearLayout mContainer;
    @Bind(R.id.toolbar) Toolbar mToolbar;
    private AboutPresenter presenter;

    /**
     * FLAG_ACTIVITY_CLEAR_TOP makes a launch reuse an instance already in the task and close the
     * activities stacked above it, instead of adding another copy.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, AboutSettingsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_settings);
        // Binding must follow setContentView, because the views are looked up in the layout just
        // set. Both fields stay null until then.
        ButterKnife.bind(this);
        mToolbar.setTitle(R.string.title_about);
        setupToolbar(mToolbar);

        // The presenter is created last, after the container exists, so any items it delivers have
        // a view to land in.
        presenter = new AboutPresenter(this, this);
    }

    @Override
    public void onItemsLoaded(AboutItem[] items) {
        addSettingViews(mContainer, items);
    }

    /**
     * Rows are only appended and the group is never cleared first. Calling this twice therefore
     * shows every item twice.
     */
    private void addSettingViews(ViewGroup group, AboutItem[] items) {
        LayoutInflater inflater = getLayoutInflater();
        for (AboutItem item : items) {
            // Inflating with attachToRoot false keeps the parent's layout params but leaves adding
            // to addView below, after the row is filled.
            View view = inflater.inflate(R.layout.item_about_setting, group, false);
            final AboutSettingsActivity$SettingViewHolder holder = new AboutSettingsActivity$SettingViewHolder(view);
            holder.title.setText(item.title);
            // An empty or null subtitle hides the view (GONE), so the row collapses to the title
            // alone. Otherwise visibility is set back to VISIBLE explicitly.
            if (TextUtils.isEmpty(item.subtitle)) {
                holder.subtitle.setVisibility(View.GONE);
            } else {
                holder.subtitle.setVisibility(View.VISIBLE);
                holder.subtitle.setText(item.subtitle);
            }
            view.setOnClickListener(AboutSettingsClickListener.create(this, item));
            group.addView(view);
        }
    }

    /**
     * The clicked view is ignored. Only the item reaches the presenter.
     */
    public void onSettingClick(AboutItem item, View view) {
        presenter.onItemSelected(item);
    }
}
