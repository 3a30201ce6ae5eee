package unnamed;

import android.support.v4.app.Fragment;

import com.galtetor.app.intro.view.IntroActivity;

public class IntroPagerAdapter extends hc {
   final IntroActivity activity;

   public IntroPagerAdapter(IntroActivity activity, gq fm) {
      super(fm);
      this.activity = activity;
   }

   @Override
   public Fragment a(int position) {
      return activity.config.createFragment(position);
   }

   @Override
   public int getCount() {
      return activity.config.getPageCount();
   }
}
