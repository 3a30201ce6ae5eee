/*
 * On the first global layout it receives, recomputes the gallery fragment's grid columns. It then
 * removes itself from the grid's view tree observer, so it runs once.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.galtetor.app.dcim.view.DCIMGalleryFragment;

public class GalleryLayoutListener
    implements ViewTreeObserver.OnGlobalLayoutListener
{

    final DCIMGalleryFragment binder;

    public GalleryLayoutListener(DCIMGalleryFragment fragment) {
        this.binder = fragment;
    }

    @Override
    public void onGlobalLayout() {
        DCIMGalleryFragment.refreshColumns(this.binder);
        this.binder.gridView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
