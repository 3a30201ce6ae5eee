/*
 * Wires the four views of a move-menu row into its holder: the action button, album thumbnail,
 * title and statistics label. bind looks up each required view by id and casts it into the
 * matching field. unbind clears all four fields so a recycled or discarded holder stops referring
 * to its views.
 */
package com.galtetor.app.media.adapter;

import com.galtetor.app.R;
import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class MoveMenuAdapter$ViewHolder$$ViewBinder<T extends MoveMenuAdapter$ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each lookup raises an error naming the field if the row layout lacks that id.
    view = finder.findRequiredView(source, R.id.button, "field 'button'");
    target.button = finder.castView(view, R.id.button, "field 'button'");
    view = finder.findRequiredView(source, R.id.album_thumb, "field 'thumbnail'");
    target.thumbnail = finder.castView(view, R.id.album_thumb, "field 'thumbnail'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.statistics, "field 'statistics'");
    target.statistics = finder.castView(view, R.id.statistics, "field 'statistics'");
  }

  @Override public void unbind(T target) {
    target.button = null;
    target.thumbnail = null;
    target.title = null;
    target.statistics = null;
  }
}
