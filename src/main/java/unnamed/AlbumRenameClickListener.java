/*
 * Undo action for the rename Snackbar. renameAlbum creates it with the name the album had before
 * the edit, and a click passes that name to undoRename, which sets it back on the album.
 */
package unnamed;

import android.view.View;


final class AlbumRenameClickListener implements View.OnClickListener {
    private final AlbumSettingsPresenter presenter;
    private final String previousName;

    public static View.OnClickListener create(AlbumSettingsPresenter albumSettingsPresenter, String str) {
        return new AlbumRenameClickListener(albumSettingsPresenter, str);
    }

    private AlbumRenameClickListener(AlbumSettingsPresenter albumSettingsPresenter, String str) {
        this.presenter = albumSettingsPresenter;
        this.previousName = str;
    }

    @Override
    public void onClick(View view) {
        this.presenter.undoRename(this.previousName, view);
    }
}
