/*
 * Runs on the UI thread when a load yields no albums: sets the empty-list text, hides the list
 * while the fragment is started, and clears loaded.
 */
package unnamed;

import com.galtetor.app.R;

class AlbumListLoadingTask
    implements Runnable {

    final AlbumListFragment2 fragment;

    AlbumListLoadingTask(AlbumListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.setEmptyText(fragment.getActivity().getString(R.string.album_list_empty));
        if (fragment.resumed) {
            fragment.setListShown(false);
        }
        fragment.loaded = false;
    }
}
