/*
 * Click listener bound to one intro activity that completes the intro by forwarding the clicked
 * view to onDoneClicked.
 */
package unnamed;

import android.view.View;

import com.galtetor.app.intro.view.IntroActivity;

public final class IntroThirdClickListener implements View.OnClickListener {
   private final IntroActivity activity;

   private IntroThirdClickListener(IntroActivity activity) {
      this.activity = activity;
   }

   public static View.OnClickListener create(IntroActivity activity) {
      return new IntroThirdClickListener(activity);
   }

   @Override
   public void onClick(View view) {
      activity.onDoneClicked(view);
   }
}
