/*
 * Positive-button listener for the empty-trash dialog, bound to one album. It calls
 * onTrashConfirmed, which reads the item count, deletes the album's contents, dismisses the dialog
 * and logs analytics.
 */
package unnamed;

import android.content.DialogInterface;


final class TrashConfirmOkListener implements DialogInterface.OnClickListener {
    private final Album album;

    public static DialogInterface.OnClickListener create(Album album) {
        return new TrashConfirmOkListener(album);
    }

    private TrashConfirmOkListener(Album album) {
        this.album = album;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        AlbumMenuController.onTrashConfirmed(this.album, dialogInterface, i);
    }
}
