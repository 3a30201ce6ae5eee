/*
 * Main settings screen: shows a premium status banner above three lists of setting rows, and sends
 * row clicks to a SettingsNavigator. onCreate binds the views and creates the navigator, passing
 * this activity as its SettingsItemListCallback. Each of the three callback methods fills one list
 * through populateItems. onResume recomputes the banner every time the screen comes back to the
 * foreground.
 */
package com.galtetor.app.settings.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galtetor.app.App;
import com.galtetor.app.R;

import java.util.List;

import unnamed.AdNoticeDialogFragment;
import unnamed.DialogUtils;
import unnamed.MainSettingsClickListener;
import unnamed.Optional;
import unnamed.SettingsItem;
import unnamed.SettingsItemListCallback;
import unnamed.SettingsNavigator;
import unnamed.SlidingActivity;
import unnamed.UpsellIntents;

public class MainSettingsActivity extends SlidingActivity implements SettingsItemListCallback {
    @Bind(R.id.toolbar) Toolbar mToolbar;
    @Bind(R.id.main_settings_premium_status) ViewGroup mPremumStatusLayout;
    @Bind(R.id.main_settings_premium_title) TextView mPremumStatusTitle;
    @Bind(R.id.main_settings_premium_body) TextView mPremumStatusBody;
    @Bind(R.id.main_settings_general_list) LinearLayout mGeneralList;
    @Bind(R.id.main_settings_advanced_list) LinearLayout mAdvancedList;
    @Bind(R.id.main_settings_advanced_list_divider) View mAdvancedListDivider;
    @Bind(R.id.main_settings_info_list) LinearLayout mInfoList;

    /**
     * Created in onCreate after the views are bound, since the list callbacks it is given write
     * into bound views.
     */
    private SettingsNavigator presenter;

    public static Intent createIntent(Context context) {
        return new Intent(context, MainSettingsActivity.class);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_settings);
        ButterKnife.bind(this);
        mToolbar.setTitle(R.string.settings_title);
        setupToolbar(mToolbar);
        presenter = new SettingsNavigator(this, this);
        if (App.getPremium().canUpgrade(true)) {
            // Shown only when canUpgrade(true) returns true; the string is the tag the fragment is
            // added under.
            DialogUtils.showDialogFragment(MainSettingsActivity.this,
                    new AdNoticeDialogFragment(), "FreePremiumStartedDialogFragment");
        }
    }

    @Override protected void onResume() {
        super.onResume();
        App.getAnalytics().track("VIEW_SETTINGS");
        // The banner follows a priority order: days left first, then a paying account, otherwise
        // hidden. For example, 3 days left gives the limited-time title and the plural text for 3,
        // with 3 used as both the quantity and the format argument. intValue cuts the long to an
        // int.
        Optional<Long> days = App.getPremium().getPremiumDaysLeft();
        if (days.isPresent()) {
            mPremumStatusTitle.setText(R.string.settings_premium_limited_time);
            mPremumStatusBody.setText(
                    getResources().getQuantityString(R.plurals.settings_premium_days_left, days.get().intValue(), days.get().intValue()));
            mPremumStatusLayout.setVisibility(View.VISIBLE);
        } else if (App.getAccount().isPaying()) {
            mPremumStatusTitle.setText(R.string.settings_premium_upsell_thank_you);
            mPremumStatusBody.setText(R.string.settings_premium_support);
            mPremumStatusLayout.setVisibility(View.VISIBLE);
        } else {
            mPremumStatusLayout.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.main_settings_premium_status)
    public void onPremiumStatusClick() {
        launchActivity(UpsellIntents.defaultUpsellIntent(this, "main_settings"));
    }

    @Override public void onItemsAdded(List<SettingsItem> items) {
        populateItems(mGeneralList, items);
    }

    @Override public void onItemsRemoved(List<SettingsItem> items) {
        // Fills the advanced list and shows its divider only when there is at least one item.
        populateItems(mAdvancedList, items);
        if (items.isEmpty()) {
            mAdvancedListDivider.setVisibility(View.GONE);
        } else {
            mAdvancedListDivider.setVisibility(View.VISIBLE);
        }
    }

    @Override public void onItemsSelected(List<SettingsItem> items) {
        populateItems(mInfoList, items);
    }

    /**
     * An empty list hides parent and adds nothing, and nothing here makes parent visible again.
     * Rows are appended after any children parent already has; none are removed.
     */
    private void populateItems(ViewGroup parent, List<SettingsItem> items) {
        if (items.isEmpty()) {
            parent.setVisibility(View.GONE);
            return;
        }

        LayoutInflater inflater = getLayoutInflater();
        SettingViewHolder viewHolder = null;
        for (final SettingsItem item : items) {
            // Inflated with attachToRoot false so the layout params come from parent, and then
            // added to parent explicitly at the end of the loop.
            View v = inflater.inflate(R.layout.item_main_setting, parent, false);
            viewHolder = new SettingViewHolder(v);
            // An icon value of -1 means no icon: the image is hidden and the row shows only its
            // title.
            if (item.icon == -1) {
                viewHolder.icon.setVisibility(View.GONE);
            } else {
                viewHolder.icon.setVisibility(View.VISIBLE);
                viewHolder.icon.setImageResource(item.icon);
            }
            // The premium row is relabelled as an upgrade prompt for accounts that are not paying.
            if (item == SettingsItem.PREMIUM && !App.getAccount().isPaying()) {
                viewHolder.title.setText(R.string.settings_premium_upgrade);
            } else {
                viewHolder.title.setText(item.title);
            }
            v.setOnClickListener(MainSettingsClickListener.create(MainSettingsActivity.this, item));
            parent.addView(v);
        }
        // The last row of a list shows no divider
        if (viewHolder != null) {
            // INVISIBLE hides the last row's divider but, unlike GONE, keeps its space.
            viewHolder.divider.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Receives the item captured in the row's listener and passes it to the navigator.
     */
    public void onItemClick(SettingsItem settingsItem, View view) {
        presenter.onSettingSelected(settingsItem);
    }

    /**
     * Holds one row's views. The constructor binds them from the inflated row, so
     * item_main_setting must contain all three ids.
     */
    public static class SettingViewHolder {
        @Bind(R.id.general_setting_icon) ImageView icon;
        @Bind(R.id.general_setting_title) TextView title;
        @Bind(R.id.general_setting_divider) View divider;

        public SettingViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
