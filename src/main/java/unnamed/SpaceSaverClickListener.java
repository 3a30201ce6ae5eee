/*
 * Debounced click listener for the album settings screen's space saver control; each click that
 * gets past the base class triggers the activity's space saver handler, which takes no view
 * argument.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.galtetor.app.media.view.AlbumSettingsActivity;
import com.galtetor.app.media.view.AlbumSettingsActivity$$ViewBinder;

public class SpaceSaverClickListener extends DebouncingOnClickListener {
    final AlbumSettingsActivity$$ViewBinder binder;
    final AlbumSettingsActivity activity;

    public SpaceSaverClickListener(AlbumSettingsActivity$$ViewBinder viewBinder, AlbumSettingsActivity target) {
        this.binder = viewBinder;
        this.activity = target;
    }

    @Override
    public void doClick(View view) {
        this.activity.onSpaceSaverClick();
    }
}
