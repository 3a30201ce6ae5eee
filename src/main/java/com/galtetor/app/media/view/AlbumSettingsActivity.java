/*
 * Shows one album's settings for the album id passed in the "album" extra: its name, cover, lock
 * status, and space-saver switch with savings. An AlbumSettingsPresenter built in onCreate pushes
 * state into the screen through the AlbumSettingsView callbacks, and the row click handlers pass
 * taps back to it. Views must be bound before the presenter is built, because it receives the
 * bound container view.
 */
package com.galtetor.app.media.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galtetor.app.R;
import com.galtetor.core.utilities.FileUtils;

import unnamed.Album;
import unnamed.AlbumKindResolver;
import unnamed.AlbumSettingsDialogClickListener;
import unnamed.AlbumSettingsPresenter;
import unnamed.AlbumSettingsView;
import unnamed.AppType;
import unnamed.DialogUtils;
import unnamed.MediaVariant;
import unnamed.SlidingActivity;

public class AlbumSettingsActivity extends SlidingActivity implements AlbumSettingsView {
    /**
     * The window's content root, handed to the presenter.
     */
    @Bind(android.R.id.content) View container;
    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.album_settings_name_layout) View nameContainer;
    @Bind(R.id.album_settings_name_subtitle) TextView name;
    @Bind(R.id.album_settings_cover_layout) View coverContainer;
    @Bind(R.id.album_settings_cover_subtitle) TextView coverType;
    @Bind(R.id.album_settings_cover_imageview) ImageView cover;
    @Bind(R.id.album_settings_momentlock_layout) View lockContainer;
    @Bind(R.id.album_settings_momentlock_status) TextView lockStatus;
    @Bind(R.id.album_settings_spacesaver_switch_layout) View spaceSaverSwitchContainer;
    @Bind(R.id.album_settings_spacesaver_switch) SwitchCompat spaceSaverSwitch;
    @Bind(R.id.album_settings_spacesaver_savings) TextView spaceSaverSavings;
    /**
     * Outer space-saver block, hidden for FAMILY_VAULT. It is a different view from the clickable
     * switch row above.
     */
    @Bind(R.id.album_settings_spacesaver_layout) View spaceSaverContainer;
    private AlbumSettingsPresenter presenter;

    public static Intent createIntent(Context context, String id) {
        Intent intent = new Intent(context, AlbumSettingsActivity.class);
        // The "album" key must match what onCreate reads through getArgument.
        intent.putExtra("album", id);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_settings);
        ButterKnife.bind(this);

        setupToolbar(toolbar);
        // The fixed title is set after setupToolbar has run on the bound toolbar.
        toolbar.setTitle(R.string.title_album_settings);

        presenter = new AlbumSettingsPresenter(this, this, container, (String) getArgument("album"));
        // In FAMILY_VAULT mode only the name row stays visible among the setting rows. The cover,
        // lock and space-saver blocks are hidden.
        if (AlbumKindResolver.getKind() == AppType.FAMILY_VAULT) {
            coverContainer.setVisibility(View.GONE);
            lockContainer.setVisibility(View.GONE);
            spaceSaverContainer.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onUnlocked() {
        super.onUnlocked();
        // Runs on every unlock, so each return through the lock screen records another view.
        presenter.trackView();
    }

    @Override
    public void setTitle(String title) {
        // Fills the album name row, not the toolbar title.
        name.setText(title);
    }

    @Override
    public void setMediaAt(int res, Album album) {
        // res is a string resource describing the cover type. The album then draws its thumbnail
        // into the cover image.
        coverType.setText(res);
        album.showThumbnail(cover, MediaVariant.THUMBNAIL, false);
    }

    @Override
    public void setLoading(boolean loading) {
        // The flag picks which lock status string is shown, on or off.
        lockStatus.setText(loading ? R.string.album_password_on : R.string.album_password_off);
    }

    @Override
    public void onError(long min, String max) {
        // min and max are passed on unchanged to the error dialog, together with the space-saver
        // title and message.
        DialogUtils.showErrorDialog(this, R.string.space_saver_disable_title, R.string.space_saver_disable_message, min, max, AlbumSettingsDialogClickListener.create(this));
    }

    public void onConfirmDelete(DialogInterface dialog, int which) {
        // The dialog's button index is ignored; any call here disables the space saver.
        presenter.disableSpaceSaver();
    }

    @Override
    public void onEnabledChanged(boolean enabled) {
        spaceSaverSwitch.setChecked(enabled);
    }

    @Override
    public void onBytesChanged(long bytes, long duplicates) {
        // Only the byte total is shown, formatted in decimal units. The duplicates count is not
        // displayed.
        spaceSaverSavings.setText(FileUtils.formatDecimalSize(bytes));
    }

    /**
     * The same ids are wired to click listeners in the binder, and each handler only forwards to
     * the presenter.
     */
    @OnClick(R.id.album_settings_name_layout)
    @SuppressWarnings("unused")
    public void onNameClick() {
        presenter.showRenameDialog();
    }

    @OnClick(R.id.album_settings_cover_layout)
    @SuppressWarnings("unused")
    public void onAlbumCoverClick() {
        presenter.openCoverPicker();
    }

    @OnClick(R.id.album_settings_momentlock_layout)
    @SuppressWarnings("unused")
    public void onAlbumLockClick() {
        presenter.onFolderLockToggled();
    }

    @OnClick(R.id.album_settings_spacesaver_switch_layout)
    @SuppressWarnings("unused")
    public void onSpaceSaverClick() {
        presenter.openSpaceSaver();
    }

}
