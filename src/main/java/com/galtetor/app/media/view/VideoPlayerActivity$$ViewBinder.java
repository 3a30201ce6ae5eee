package com.galtetor.app.media.view;

import android.view.View;

import butterknife.ButterKnife.ViewBinder;

public class VideoPlayerActivity$$ViewBinder<T extends VideoPlayerActivity> implements ViewBinder<T>{

  /**
   * findRequiredView throws if an id is missing from the layout, naming the field in the message.
   * castView assigns the view to the field's declared type.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624540, "field 'mVideoView'");
    target.mVideoView = finder.castView(view, 2131624540, "field 'mVideoView'");
    view = finder.findRequiredView(source, 2131624541, "field 'mSpinner'");
    target.mSpinner = finder.castView(view, 2131624541, "field 'mSpinner'");
    view = finder.findRequiredView(source, 2131624113, "field 'mContainer'");
    target.mContainer = finder.castView(view, 2131624113, "field 'mContainer'");
  }

  /**
   * Drops the view references held by the target.
   */
  @Override public void unbind(T target) {
    target.mVideoView = null;
    target.mSpinner = null;
    target.mContainer = null;
  }
}
