/*
 * Wires the video player screen's views into its fields. bind looks up the container, surface view
 * and spinner by id and casts each one to its field's type; unbind clears the same three fields.
 */
package com.galtetor.app.media.view;

import com.galtetor.app.R;
import android.view.View;

import butterknife.ButterKnife.ViewBinder;

public class VideoPlayerActivity$$ViewBinder<T extends VideoPlayerActivity> implements ViewBinder<T>{

  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.video_view, "field 'mVideoView'");
    target.mVideoView = finder.castView(view, R.id.video_view, "field 'mVideoView'");
    view = finder.findRequiredView(source, R.id.video_player_spinner, "field 'mSpinner'");
    target.mSpinner = finder.castView(view, R.id.video_player_spinner, "field 'mSpinner'");
    view = finder.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.container, "field 'mContainer'");
  }

  /**
   * After unbinding, the target holds no references to views.
   */
  @Override public void unbind(T target) {
    target.mVideoView = null;
    target.mSpinner = null;
    target.mContainer = null;
  }
}
