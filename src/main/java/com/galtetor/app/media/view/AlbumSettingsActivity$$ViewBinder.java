/*
 * Fills AlbumSettingsActivity's thirteen view fields in bind and clears them all in unbind. Four
 * rows (name, cover, lock and the space-saver switch row) also get click listeners built from this
 * binder and the target. Each findRequiredView call fails if its id is missing, and the quoted
 * description, which names the field and any handler method, becomes part of the error.
 */
package com.galtetor.app.media.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.galtetor.app.R;

import unnamed.AlbumCoverClickListener;
import unnamed.AlbumLockClickListener;
import unnamed.AlbumNameClickListener;
import unnamed.SpaceSaverClickListener;

public class AlbumSettingsActivity$$ViewBinder<T extends AlbumSettingsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The content root is stored as a plain View with no cast, because the field's type is View.
    view = finder.findRequiredView(source, android.R.id.content, "field 'container'");
    target.container = view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // Each clickable row is fetched once, stored, and given its listener in the same step, so the
    // lookup order here has no effect on the result.
    view = finder.findRequiredView(source, R.id.album_settings_name_layout, "field 'nameContainer' and method 'onNameClick'");
    target.nameContainer = view;
    view.setOnClickListener(new AlbumNameClickListener(this, target));
    view = finder.findRequiredView(source, R.id.album_settings_name_subtitle, "field 'name'");
    target.name = finder.castView(view, R.id.album_settings_name_subtitle, "field 'name'");
    view = finder.findRequiredView(source, R.id.album_settings_cover_layout, "field 'coverContainer' and method 'onAlbumCoverClick'");
    target.coverContainer = view;
    view.setOnClickListener(new AlbumCoverClickListener(this, target));
    view = finder.findRequiredView(source, R.id.album_settings_cover_subtitle, "field 'coverType'");
    target.coverType = finder.castView(view, R.id.album_settings_cover_subtitle, "field 'coverType'");
    view = finder.findRequiredView(source, R.id.album_settings_cover_imageview, "field 'cover'");
    target.cover = finder.castView(view, R.id.album_settings_cover_imageview, "field 'cover'");
    view = finder.findRequiredView(source, R.id.album_settings_momentlock_layout, "field 'lockContainer' and method 'onAlbumLockClick'");
    target.lockContainer = view;
    view.setOnClickListener(new AlbumLockClickListener(this, target));
    view = finder.findRequiredView(source, R.id.album_settings_momentlock_status, "field 'lockStatus'");
    target.lockStatus = finder.castView(view, R.id.album_settings_momentlock_status, "field 'lockStatus'");
    // The switch row gets the click listener. The separate spaceSaverContainer looked up at the
    // end is only stored.
    view = finder.findRequiredView(source, R.id.album_settings_spacesaver_switch_layout, "field 'spaceSaverSwitchContainer' and method 'onSpaceSaverClick'");
    target.spaceSaverSwitchContainer = view;
    view.setOnClickListener(new SpaceSaverClickListener(this, target));
    view = finder.findRequiredView(source, R.id.album_settings_spacesaver_switch, "field 'spaceSaverSwitch'");
    target.spaceSaverSwitch = finder.castView(view, R.id.album_settings_spacesaver_switch, "field 'spaceSaverSwitch'");
    view = finder.findRequiredView(source, R.id.album_settings_spacesaver_savings, "field 'spaceSaverSavings'");
    target.spaceSaverSavings = finder.castView(view, R.id.album_settings_spacesaver_savings, "field 'spaceSaverSavings'");
    view = finder.findRequiredView(source, R.id.album_settings_spacesaver_layout, "field 'spaceSaverContainer'");
    target.spaceSaverContainer = view;
  }

  @Override public void unbind(T target) {
    // Every field set in bind is cleared here, so the activity holds no views after unbinding.
    target.container = null;
    target.toolbar = null;
    target.nameContainer = null;
    target.name = null;
    target.coverContainer = null;
    target.coverType = null;
    target.cover = null;
    target.lockContainer = null;
    target.lockStatus = null;
    target.spaceSaverSwitchContainer = null;
    target.spaceSaverSwitch = null;
    target.spaceSaverSavings = null;
    target.spaceSaverContainer = null;
  }
}
