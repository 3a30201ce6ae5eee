/*
 * Connects GalleryActivity's sixteen view fields to the inflated layout and releases them again.
 * bind looks up each id in source through the ButterKnife Finder and assigns the view, cast to the
 * field's type. unbind sets the same fields back to null, so the activity no longer holds the
 * views.
 */
package com.galtetor.app.base.view;

import android.view.View;

import butterknife.ButterKnife;

import com.galtetor.app.R;

public class GalleryActivity$$ViewBinder<T extends GalleryActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The bound type is any GalleryActivity subclass, and the fields are assigned directly, so they
   * cannot be private in GalleryActivity.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView fails, naming the quoted field, when the id is absent from source. castView
    // then casts to the type of the assigned field and uses the id and text again in a mismatch
    // error. Each following line repeats this pattern for one field.
    target.container = finder.castView((View) finder.findRequiredView(source, R.id.mrl_layout, "field 'container'"), R.id.mrl_layout, "field 'container'");
    target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.media, "field 'recyclerView'"), R.id.media, "field 'recyclerView'");
    target.headerImage = finder.castView((View) finder.findRequiredView(source, R.id.collapsing_header, "field 'headerImage'"), R.id.collapsing_header, "field 'headerImage'");
    target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.collapsingToolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar_layout, "field 'collapsingToolbar'"), R.id.toolbar_layout, "field 'collapsingToolbar'");
    target.appBar = finder.castView((View) finder.findRequiredView(source, R.id.app_bar, "field 'appBar'"), R.id.app_bar, "field 'appBar'");
    target.statistics = finder.castView((View) finder.findRequiredView(source, R.id.tv_statistics, "field 'statistics'"), R.id.tv_statistics, "field 'statistics'");
    target.shareButton = finder.castView((View) finder.findRequiredView(source, R.id.bt_share, "field 'shareButton'"), R.id.bt_share, "field 'shareButton'");
    target.exportButton = finder.castView((View) finder.findRequiredView(source, R.id.bt_export, "field 'exportButton'"), R.id.bt_export, "field 'exportButton'");
    target.moveButton = finder.castView((View) finder.findRequiredView(source, R.id.bt_move, "field 'moveButton'"), R.id.bt_move, "field 'moveButton'");
    target.deleteButton = finder.castView((View) finder.findRequiredView(source, R.id.bt_delete, "field 'deleteButton'"), R.id.bt_delete, "field 'deleteButton'");
    // actionButtons is the container that GalleryActivity animates in and out when entering and
    // leaving selection mode.
    target.actionButtons = finder.castView((View) finder.findRequiredView(source, R.id.action_buttons, "field 'actionButtons'"), R.id.action_buttons, "field 'actionButtons'");
    target.fab = finder.castView((View) finder.findRequiredView(source, R.id.fab, "field 'fab'"), R.id.fab, "field 'fab'");
    target.bottomSheet = finder.castView((View) finder.findRequiredView(source, R.id.bottomsheet, "field 'bottomSheet'"), R.id.bottomsheet, "field 'bottomSheet'");
    target.emptyText = finder.castView((View) finder.findRequiredView(source, R.id.empty_text, "field 'emptyText'"), R.id.empty_text, "field 'emptyText'");
    target.contentSwitcher = finder.castView((View) finder.findRequiredView(source, R.id.layout_switcher, "field 'contentSwitcher'"), R.id.layout_switcher, "field 'contentSwitcher'");
  }

  /**
   * This must clear exactly the fields that bind sets; a field added to bind but not here keeps a
   * view reference after unbinding.
   */
  @Override public void unbind(T target) {
    target.container = null;
    target.recyclerView = null;
    target.headerImage = null;
    target.toolbar = null;
    target.collapsingToolbar = null;
    target.appBar = null;
    target.statistics = null;
    target.shareButton = null;
    target.exportButton = null;
    target.moveButton = null;
    target.deleteButton = null;
    target.actionButtons = null;
    target.fab = null;
    target.bottomSheet = null;
    target.emptyText = null;
    target.contentSwitcher = null;
  }
}
