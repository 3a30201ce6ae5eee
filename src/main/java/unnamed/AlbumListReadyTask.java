/*
 * Runs on the UI thread after a load: tells the host to hide loading, shows the list if the
 * fragment is started, and sets loaded.
 */
package unnamed;

class AlbumListReadyTask
    implements Runnable {

    final AlbumListFragment2 fragment;

    AlbumListReadyTask(AlbumListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ((AlbumListHost) fragment.getActivity()).hideLoading();
        if (fragment.resumed) {
            fragment.setListShown(true);
        }
        fragment.loaded = true;
    }
}
