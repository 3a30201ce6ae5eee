/*
 * Fragment pager adapter that takes both page count and page creation from the activity's config,
 * so the pager mirrors that configuration.
 */
package unnamed;

import android.support.v4.app.Fragment;

import com.galtetor.app.intro.view.IntroActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class IntroPagerAdapter extends FragmentPagerAdapter {
   final IntroActivity activity;

   public IntroPagerAdapter(IntroActivity activity, FragmentManager fm) {
      super(fm);
      this.activity = activity;
   }

   @Override
   public Fragment getItem(int position) {
      // FragmentPagerAdapter calls this only when no fragment exists yet for the position.
      return activity.config.createFragment(position);
   }

   @Override
   public int getCount() {
      return activity.config.getPageCount();
   }
}
