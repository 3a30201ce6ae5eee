/*
 * Self-rescheduling slideshow step. While the pager reports its screen as active, it
 * smooth-scrolls to the next page, wrapping round to the first. It then posts itself again after
 * the hide delay, and it stops as soon as the screen is inactive.
 */
package unnamed;

import com.galtetor.app.base.view.ViewerPager;
import android.support.v4.view.PagerAdapter;

public class ViewerAutoAdvanceTask implements Runnable {

  final ViewerPager pager;

  public ViewerAutoAdvanceTask(ViewerPager pager) {
    this.pager = pager;
  }

  @Override
  public void run() {
    if (ViewerPager.isScreenOnActive(pager)) {
      PagerAdapter adapter = pager.getAdapter();
      // With no adapter or no pages it returns without reposting, which ends the cycle.
      if (adapter == null || adapter.getCount() == 0) {
        return;
      }
      // The modulo wraps the last page back to 0; for example, page 4 of 5 becomes (4 + 1) % 5 =
      // 0.
      pager.setCurrentItem((pager.getCurrentItem() + 1) % pager.getAdapter().getCount(), true);
      ViewerPager.getScreenHandler(pager).postDelayed(this, ViewerPager.getHideDelayMs());
    }
  }
}
