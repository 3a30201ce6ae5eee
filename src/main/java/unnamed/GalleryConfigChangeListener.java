/*
 * Global layout listener for the gallery after a configuration change: recomputes the grid's
 * columns, notifies the adapter, invalidates the grid's views and reattaches the adapter.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.galtetor.app.dcim.view.DCIMGalleryFragment;

public class GalleryConfigChangeListener
    implements ViewTreeObserver.OnGlobalLayoutListener {

    final DCIMGalleryFragment binder;

    public GalleryConfigChangeListener(DCIMGalleryFragment fragment) {
        binder = fragment;
    }

    @Override
    public void onGlobalLayout() {
        Logger.debug("globally laid out after configuration change");
        DCIMGalleryFragment.refreshColumns(this.binder);

        DCIMGalleryFragment.getAdapter(this.binder).notifyDataSetChanged();

        this.binder.gridView.invalidateViews();
        this.binder.gridView.setAdapter(DCIMGalleryFragment.getAdapter(this.binder));

        // Global layout fires on every layout pass, so without this removal the adapter would be
        // reset on each pass.
        this.binder.gridView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
