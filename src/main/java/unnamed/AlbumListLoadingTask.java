package unnamed;

/**
 * Handles an empty load on the UI thread by setting the empty text and clearing loaded.
 */
class AlbumListLoadingTask
    implements Runnable {

    final AlbumListFragment2 fragment;

    AlbumListLoadingTask(AlbumListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.setEmptyText(fragment.getActivity().getString(2131165440));
        if (fragment.resumed) {
            fragment.setListShown(false);
        }
        // Read by onViewCreated to decide whether the list is shown.
        fragment.loaded = false;
    }
}
