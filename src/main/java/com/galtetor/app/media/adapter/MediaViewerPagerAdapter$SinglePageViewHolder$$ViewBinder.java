/*
 * Wires the image and play button of a single-page pager entry into its holder and releases them
 * again. bind looks up each required view by id and casts it into its field; unbind sets both
 * fields back to null.
 */
package com.galtetor.app.media.adapter;

import com.galtetor.app.R;
import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class MediaViewerPagerAdapter$SinglePageViewHolder$$ViewBinder<T extends MediaViewerPagerAdapter$SinglePageViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.play, "field 'playButton'");
    target.playButton = finder.castView(view, R.id.play, "field 'playButton'");
  }

  @Override public void unbind(T target) {
    target.image = null;
    target.playButton = null;
  }
}
