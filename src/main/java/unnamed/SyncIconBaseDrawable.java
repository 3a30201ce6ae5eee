/*
 * Base for per-state icon drawables. onAttach chooses the drawable, getWidth and getHeight report
 * its intrinsic size, and draw paints it. Until a drawable is set, draw does nothing and both
 * sizes are 0.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.galtetor.app.sync.widget.PrivateCloudIconView;

/**
 * What the private cloud icon draws for one state. onAttach picks the drawable for the icon's
 * style (0 = the default toolbar, anything else = the alternate one).
 */
public abstract class SyncIconBaseDrawable {
  protected final PrivateCloudIconView view;
  protected Drawable drawable;

  public SyncIconBaseDrawable(PrivateCloudIconView view) {
    this.view = view;
  }

  public abstract void onAttach(int state);

  /** Stops whatever runs for this state; the icon calls it before switching to another state. */
  public void onDetach() {
  }

  public int getWidth() {
    // Gives 0 before onAttach has set a drawable, so the icon measures as empty.
    return drawable == null ? 0 : drawable.getIntrinsicWidth();
  }

  public int getHeight() {
    return drawable == null ? 0 : drawable.getIntrinsicHeight();
  }

  public void draw(Canvas canvas) {
    if (drawable != null) {
      drawable.draw(canvas);
    }
  }
}
