/*
 * View click listener that hands the clicked view, a stored Action0 and a FloatingActionMenu to
 * AlbumListFragment.onOptionClick, so the fragment decides whether and how the action runs.
 */
package unnamed;

import com.github.clans.fab.FloatingActionMenu;

import rx.functions.Action0;

import android.view.View;

import com.galtetor.app.media.view.AlbumListFragment;

public final class AlbumListItemClickListener implements View.OnClickListener {
    private final AlbumListFragment fragment;
    /**
     * This listener never calls the action itself; it only passes it on.
     */
    private final Action0 action;
    private final FloatingActionMenu option;

    private AlbumListItemClickListener(AlbumListFragment albumListFragment, Action0 action, FloatingActionMenu albumOption) {
        this.fragment = albumListFragment;
        this.action = action;
        this.option = albumOption;
    }

    public static View.OnClickListener create(AlbumListFragment albumListFragment, Action0 action, FloatingActionMenu albumOption) {
        return new AlbumListItemClickListener(albumListFragment, action, albumOption);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.fragment.onOptionClick(this.action, this.option, view);
    }
}
