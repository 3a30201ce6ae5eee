/*
 * Sends a debounced tap to the media viewer activity's move handler. The base class drops taps
 * that arrive too close together.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.galtetor.app.media.view.MediaViewerActivity;
import com.galtetor.app.media.view.MediaViewerActivity$$ViewBinder;

public class MoveClickListener extends DebouncingOnClickListener {
  final MediaViewerActivity$$ViewBinder binder;
  final MediaViewerActivity activity;

  public MoveClickListener (MediaViewerActivity$$ViewBinder binder, MediaViewerActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  /**
   * Called from the base onClick only once its debounce check passes.
   */
  @Override
  public void doClick(View view) {
    activity.onClickMove(view);
  }
}
