/*
 * Positive-button handler for the non-trash delete confirmation in
 * AlbumMenuController.confirmDelete. It keeps the controller, album and dialog from creation and
 * passes them, with the clicked view, to emptyTrash. emptyTrash moves the album to trash and
 * closes the dialog.
 */
package unnamed;

import android.view.View;

import android.support.v7.app.AlertDialog;

final class EmptyTrashClickListener implements View.OnClickListener {
    private final AlbumMenuController controller;
    private final Album album;
    private final AlertDialog dialog;

    public static View.OnClickListener create(AlbumMenuController albumMenuController, Album album, AlertDialog confirmDialog) {
        return new EmptyTrashClickListener(albumMenuController, album, confirmDialog);
    }

    private EmptyTrashClickListener(AlbumMenuController albumMenuController, Album album, AlertDialog confirmDialog) {
        this.controller = albumMenuController;
        this.album = album;
        this.dialog = confirmDialog;
    }

    @Override
    public void onClick(View view) {
        this.controller.emptyTrash(this.album, this.dialog, view);
    }
}
