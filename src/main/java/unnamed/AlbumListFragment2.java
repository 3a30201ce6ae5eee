/*
 * Shows albums in a list backed by an AlbumAdapter, which is also the loader callbacks for loader
 * 0 and reports back through onLoadFinished. When a load ends, the fragment posts an empty-state
 * task and a ready task to the UI thread. These tasks toggle the list's visibility and share the
 * loaded and resumed flags with the fragment. The hosting activity must implement AlbumListHost.
 * The first visible row is kept in a static field, saved on pause and restored when the view is
 * created.
 */
package unnamed;

import com.galtetor.app.R;
import android.support.v4.app.ListFragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

public class AlbumListFragment2 extends ListFragment implements OnLoadFinishedListener {

    /**
     * Static, so it outlives each fragment instance and is shared by all of them.
     */
    public static int savedScrollPosition = 0;

    private AlbumAdapter adapter = null;
    /**
     * Written by the two load tasks and read in onViewCreated to choose between the list and the
     * progress view; true on a fresh instance.
     */
    boolean loaded = true;
    /**
     * True from onStart until onStop; the load tasks call setListShown only while it is set.
     */
    boolean resumed = false;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The casts in onResume, onListItemClick and AlbumListReadyTask rely on this check.
        if (!(getActivity() instanceof AlbumListHost)) {
            throw new IllegalArgumentException("The activity that instantiated this fragment DCIMAlbumListFragment does not implement its necessary interface(s)");
        }

        ((AlbumListHost) getActivity()).showLoading();

        setHasOptionsMenu(false);
        getListView().setBackgroundResource(R.color.background_light);
        getListView().setDivider(new ColorDrawable(getResources().getColor(R.color.album_list_divider)));
        getListView().setDividerHeight(1);

        Logger.debug("reinstating adapter");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View result = super.onCreateView(inflater, container, savedInstanceState);

        // Must exist before onViewCreated, which attaches it to the list and hands it to the
        // loader.
        this.adapter = new AlbumAdapter(getActivity(), R.layout.item_album);
        this.adapter.setListener(this);

        return result;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getListView().setAdapter(adapter);

        getLoaderManager().initLoader(0, null, adapter);
        setListShown(loaded);

        if (getListView() != null && getListView().getAdapter() != null) {
            getListView().setSelectionFromTop(savedScrollPosition, 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        ((AlbumListHost) getActivity()).showMessage(getActivity().getString(R.string.import_title));
    }

    @Override
    public void onPause() {
        AlbumListFragment2.savedScrollPosition = getListView().getFirstVisiblePosition();
        Logger.debug("Setting scroll to %s", savedScrollPosition);
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        resumed = true;
    }

    @Override
    public void onStop() {
        resumed = false;
        super.onStop();
    }

    @Override
    public void onListItemClick(ListView listView, View view, int position, long id) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        final AlbumListHost host = (AlbumListHost) getActivity();
        final Bundle args = new Bundle();

        args.putParcelable("path", adapter.getItem(position));
        host.openAlbum(args);
    }

    @Override
    public void onLoadFinished() {
        if (adapter.getCount() < 1 && getActivity() != null) {
            // For an empty result both tasks run, in this order unless the activity is finishing:
            // the empty text is set and loaded cleared, then the ready task sets loaded and shows
            // the list again.
            getActivity().runOnUiThread(new AlbumListLoadingTask(this));
        }

        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().runOnUiThread(new AlbumListReadyTask(this));
        }
    }

}
