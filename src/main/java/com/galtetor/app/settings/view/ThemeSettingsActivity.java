/*
 * Theme picker screen: a four-column grid of themes plus a pin switch and a pin button. onCreate
 * binds the views, sets up the grid, and links adapter and presenter by making the presenter the
 * adapter's listener. The presenter calls back into this activity as SelectionListener to supply
 * the theme list, the selected theme and the switch state. It also sends a clear request, which
 * relaunches the screen.
 */
package com.galtetor.app.settings.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galtetor.app.R;
import com.galtetor.app.settings.adapter.ThemeAdapter;

import unnamed.ColorTheme;
import unnamed.SelectionListener;
import unnamed.SlidingActivity;
import unnamed.ThemePickerPresenter;

public class ThemeSettingsActivity extends SlidingActivity implements SelectionListener {

    @Bind(R.id.recycler_view) RecyclerView mRecyclerView;
    @Bind(R.id.switch_pin) SwitchCompat mDarkModeSwitch;
    @Bind(R.id.pin_button) Button mDarkModeButton;
    @Bind(R.id.toolbar) Toolbar mToolbar;

    private ThemeAdapter adapter;
    private ThemePickerPresenter presenter;

    public static Intent createIntent(Context context) {
        Intent result = new Intent(context, ThemeSettingsActivity.class);
        result.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return result;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.theme_settings_activity);
        // bind must come after setContentView, because the fields are looked up in the layout just
        // set, and everything below uses them.
        ButterKnife.bind(this);

        mToolbar.setTitle(R.string.theme);
        setupToolbar(mToolbar);

        // Four columns, so for example twelve themes fill three rows.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        mRecyclerView.setLayoutManager(layoutManager);
        // Tells the RecyclerView that content changes won't alter its own size, so it can skip
        // some relayout.
        mRecyclerView.setHasFixedSize(true);

        adapter = new ThemeAdapter();
        // The presenter gets this activity as both context and SelectionListener, and is set on
        // the adapter before the adapter reaches the RecyclerView.
        presenter = new ThemePickerPresenter(this, this);
        adapter.setListener(presenter);
        mRecyclerView.setAdapter(adapter);
    }

    @Override public void onToggled(boolean isChecked) {
        mDarkModeSwitch.setChecked(isChecked);
    }

    @Override public void onItemsPicked(ColorTheme[] themes) {
        // invalidate only requests a redraw of the RecyclerView itself and does not rebind rows,
        // so showing the new items depends on setItems.
        adapter.setItems(themes);
        mRecyclerView.invalidate();
    }

    @Override public void onItemPicked(ColorTheme colorTheme) {
        // Marking the chosen theme is left entirely to the adapter.
        adapter.setSelectedTheme(colorTheme);
    }

    @OnClick(R.id.pin_button) public void onDarkModeClick() {
        // Reached through the listener the binder put on the pin button; the presenter decides
        // what pinning does.
        presenter.onPinThemesClick();
    }

    // Relaunches this screen with a fade transition.
    @Override public void onClear() {
        // This Intent has no CLEAR_TOP flag, unlike createIntent.
        launchActivity(new Intent(this, ThemeSettingsActivity.class));
        // overridePendingTransition applies to the transition just requested, so it sits right
        // after the launch; finish then drops the old instance, leaving a fresh screen built by
        // onCreate.
        overridePendingTransition(R.anim.tool_fade_in, R.anim.retract_fade_out);
        finish();
    }
}
