/*
 * An animator listener that, as an animation starts, sets the menu icon to the x image when
 * isOpened reports open and to the plus image otherwise. The menu state is read once, at the
 * start.
 */
package unnamed;

import com.galtetor.app.R;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.galtetor.app.base.widget.FloatingActionMenu;

public class MenuIconAnimationListener extends AnimatorListenerAdapter {

    final FloatingActionMenu menu;

    public MenuIconAnimationListener(FloatingActionMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (menu.isOpened()) {
            menu.getMenuIconView().setImageResource(R.drawable.x_button);
        } else {
            menu.getMenuIconView().setImageResource(R.drawable.plus_button);
        }
    }

}
