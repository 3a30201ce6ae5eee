/*
 * Shared, stateless cancel-button listener for the empty-trash dialog. It forwards to
 * AlbumMenuController.onTrashCancel, which does nothing, so closing is left to the builder-set
 * button.
 */
package unnamed;

import android.content.DialogInterface;


final class TrashConfirmCancelListener implements DialogInterface.OnClickListener {

    private static final TrashConfirmCancelListener INSTANCE = new TrashConfirmCancelListener();

    private TrashConfirmCancelListener() {
    }

    public static DialogInterface.OnClickListener instance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        AlbumMenuController.onTrashCancel(dialogInterface, i);
    }
}
