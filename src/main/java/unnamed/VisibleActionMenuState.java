/*
 * Action menu state for ordinary albums: every query returns true and every apply method shows its
 * widget, skipping a null one.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;

import com.galtetor.app.base.widget.FloatingActionMenu;

public class VisibleActionMenuState extends ActionMenuState {
    @Override
    public boolean isFirstButtonVisible() {
        return true;
    }

    @Override
    public boolean isSecondButtonVisible() {
        return true;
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
        return true;
    }

    @Override
    public void applyFirstButton(ImageButton button) {
        if (button != null) {
            button.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void applySecondButton(ImageButton button) {
        if (button != null) {
            button.setVisibility(View.VISIBLE);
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
            // Clearing the filter removes the red tint that RestrictedActionMenuState leaves if
            // the same button was bound to it earlier.
            button.getDrawable().clearColorFilter();
        }
    }

    @Override
    public void applyMenu(FloatingActionMenu menu) {
        if (menu != null) {
            menu.setVisibility(View.VISIBLE);
        }
    }
}
