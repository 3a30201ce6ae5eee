/*
 * Adapts a GalleryActivity into an AppBarLayout offset listener. Every offset change the layout
 * reports is passed unchanged, together with the layout itself, to the activity's
 * fadeStatisticsOnScroll. Instances come only from create.
 */
package unnamed;

import android.support.design.widget.AppBarLayout;

import com.galtetor.app.base.view.GalleryActivity;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    private final GalleryActivity activity;

    private AppBarOffsetListener(GalleryActivity activity) {
        this.activity = activity;
    }

    public static AppBarLayout.OnOffsetChangedListener create(GalleryActivity activity) {
        return new AppBarOffsetListener(activity);
    }

    @Override
    public void onOffsetChanged(AppBarLayout layout, int offset) {
        activity.fadeStatisticsOnScroll(layout, offset);
    }
}
