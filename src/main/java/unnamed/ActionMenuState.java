/*
 * Decides which of four gallery action buttons and the floating action menu are shown, and pushes
 * that onto the widgets. Subclasses answer the visibility queries and apply them. applyAll runs
 * the four button appliers and then the menu applier, always in that order. The can* queries turn
 * button visibility into permissions. create picks the restricted subclass for the trash manifest
 * and the fully visible one for any other id.
 */
package unnamed;

import android.widget.ImageButton;

import com.galtetor.app.base.widget.FloatingActionMenu;

public abstract class ActionMenuState {
    public abstract boolean isFirstButtonVisible();

    public abstract boolean isSecondButtonVisible();

    public abstract boolean isThirdButtonVisible();

    public abstract boolean isFourthButtonVisible();

    public abstract boolean isMenuVisible();

    public abstract void applyFirstButton(ImageButton button);

    public abstract void applySecondButton(ImageButton button);

    public abstract void applyThirdButton(ImageButton button);

    public abstract void applyFourthButton(ImageButton button);

    public abstract void applyMenu(FloatingActionMenu menu);

    /**
     * Binds the gallery's share, export, move and delete buttons and its floating menu.
     */
    public void bindButtons(ImageButton share, ImageButton export, ImageButton move, ImageButton delete,
                            FloatingActionMenu menu) {
        applyAll(share, export, move, delete, menu);
    }

    /**
     * Sharing, exporting and editing follow the share button.
     */
    public boolean canEdit() {
        return isFirstButtonVisible();
    }

    /**
     * Moving follows the third button, which bindButtons fills with the move button.
     */
    public boolean canMove() {
        return isThirdButtonVisible();
    }

    /**
     * Deleting follows the fourth (delete) button; both subclasses show it, so this is true in
     * either state.
     */
    public boolean canDelete() {
        return isFourthButtonVisible();
    }

    /**
     * Items open in the viewer only where the floating menu shows.
     */
    public boolean canOpenViewer() {
        return isMenuVisible();
    }

    public void applyAll(ImageButton firstButton,
                         ImageButton secondButton,
                         ImageButton thirdButton,
                         ImageButton fourthButton,
                         FloatingActionMenu menu) {
        applyFirstButton(firstButton);
        applySecondButton(secondButton);
        applyThirdButton(thirdButton);
        applyFourthButton(fourthButton);
        applyMenu(menu);
    }

    /**
     * Returns a new RestrictedActionMenuState when MoveToTrashStrategy.isTrash accepts the id,
     * otherwise a new VisibleActionMenuState; no instance is shared between calls.
     */
    public static ActionMenuState create(String manifestId) {
        if (MoveToTrashStrategy.isTrash(manifestId)) {
            return new RestrictedActionMenuState();
        } else {
            return new VisibleActionMenuState();
        }
    }
}
