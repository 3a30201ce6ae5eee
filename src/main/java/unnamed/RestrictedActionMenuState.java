/*
 * Action menu state for the trash. Only move and delete are shown; the first two buttons and the
 * floating menu are removed, which turns off editing and opening the viewer. Each apply method
 * skips a null widget.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageButton;

import com.galtetor.app.base.widget.FloatingActionMenu;

public class RestrictedActionMenuState extends ActionMenuState {
    @Override
    public boolean isFirstButtonVisible() {
        return false;
    }

    @Override
    public boolean isSecondButtonVisible() {
        return false;
    }

    @Override
    public boolean isThirdButtonVisible() {
        return true;
    }

    @Override
    public boolean isFourthButtonVisible() {
        return true;
    }

    @Override
    public boolean isMenuVisible() {
        return false;
    }

    @Override
    public void applyFirstButton(ImageButton button) {
        if (button != null) {
            button.setVisibility(View.GONE);
        }
    }

    @Override
    public void applySecondButton(ImageButton button) {
        if (button != null) {
            button.setVisibility(View.GONE);
        }
    }

    @Override
    public void applyThirdButton(ImageButton button) {
        if (button != null) {
            button.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void applyFourthButton(ImageButton button) {
        if (button != null) {
            button.setVisibility(View.VISIBLE);
            // Tints the delete icon red with a SRC_ATOP filter on its drawable;
            // VisibleActionMenuState clears that filter again.
            button.getDrawable().setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);
        }
    }

    @Override
    public void applyMenu(FloatingActionMenu menu) {
        if (menu != null) {
            // The menu is marked removed through setRemoved instead of being given a visibility.
            menu.setRemoved(true);
        }
    }
}
