/*
 * Page-change listener for the intro pager whose only effect is an analytics event per selected
 * page; setup, scrolling and scroll-state changes are ignored.
 */
package unnamed;

import com.galtetor.app.App;
import com.galtetor.app.intro.view.IntroActivity;
import com.stephentuso.welcome.IntroTab;
import com.stephentuso.welcome.PageChangeListener;

public class IntroPageChangeListener implements PageChangeListener {
   final IntroActivity activity;

   public IntroPageChangeListener(IntroActivity activity) {
      this.activity = activity;
   }

   @Override
   public void setup(IntroTab tab) {
      // Do nothing
   }

   @Override
   public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      // Do nothing
   }

   @Override
   public void onPageSelected(int position) {
      // position is zero-based as the pager reports it, so the first page is tracked as page 0.
      App.getAnalytics().track("DOCS_WELCOME_PAGER_VIEW_PAGE", "page", position);
   }

   @Override
   public void onPageScrollStateChanged(int state) {
     // Do nothing
   }
}
