/*
 * Base activity whose content can be slid away to close it. After the normal setContentView, the
 * decor view's first child is moved into a SlidingPanel, and that panel takes the child's place.
 * SlidingCloseListener finishes the activity once the panel closes. Sliding light and dark themes
 * replace the defaults.
 */
package unnamed;

import com.galtetor.app.R;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

public abstract class SlidingActivity extends BaseLockActivity {
  private SlidingPanel slidingLayout = null;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);

    // This runs after super.setContentView, when the decor's first child holds the inflated
    // content that gets re-parented into the panel.
    ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
    View decorChild = decorView.getChildAt(0);
    decorView.removeViewAt(0);

    slidingLayout = new SlidingPanel(this, decorChild, false);
    slidingLayout.addView(decorChild);
    decorView.addView(slidingLayout, 0);
    slidingLayout.setListener(new SlidingCloseListener(this));
  }

  public void setSlidingEnabled(boolean canSlide) {
    // slidingLayout stays null until setContentView(int) runs, so earlier calls are ignored.
    if (slidingLayout != null) {
      slidingLayout.setCanSlide(canSlide);
    }
  }

  @Override
  public int getLightThemeRes() {
    return R.style.Theme_Sliding_Light;
  }

  @Override
  public int getDarkThemeRes() {
    return R.style.Theme_Sliding_Dark;
  }
}
