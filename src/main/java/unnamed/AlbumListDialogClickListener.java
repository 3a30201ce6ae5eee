/*
 * Forwards a dialog button click to AlbumListFragment.onHintClick with the same dialog and button
 * index, so the fragment handles the choice. The constructor is private, so the static create
 * factory is the only way to build one.
 */
package unnamed;

import android.content.DialogInterface;

import com.galtetor.app.media.view.AlbumListFragment;

public final class AlbumListDialogClickListener implements DialogInterface.OnClickListener {
    private final AlbumListFragment fragment;

    private AlbumListDialogClickListener(AlbumListFragment albumListFragment) {
        this.fragment = albumListFragment;
    }

    public static DialogInterface.OnClickListener create(AlbumListFragment albumListFragment) {
        return new AlbumListDialogClickListener(albumListFragment);
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        this.fragment.onHintClick(dialogInterface, i);
    }
}
