/*
 * Hands a debounced tap to the media viewer activity's export handler. The base class filters
 * repeated taps, then calls doClick with the view.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.galtetor.app.media.view.MediaViewerActivity;
import com.galtetor.app.media.view.MediaViewerActivity$$ViewBinder;

public class ExportClickListener extends DebouncingOnClickListener {
  final MediaViewerActivity$$ViewBinder binder;
  final MediaViewerActivity activity;

  public ExportClickListener (MediaViewerActivity$$ViewBinder binder, MediaViewerActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  /**
   * Reached only when the base class's debounce check lets the tap through.
   */
  @Override
  public void doClick(View view) {
    activity.onClickExport(view);
  }
}
