/*
 * Routes a click on the album settings name view to AlbumSettingsActivity.onNameClick.
 * ButterKnife's DebouncingOnClickListener base drops rapid repeat clicks before doClick runs.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.galtetor.app.media.view.AlbumSettingsActivity;
import com.galtetor.app.media.view.AlbumSettingsActivity$$ViewBinder;

public class AlbumNameClickListener extends DebouncingOnClickListener {
    final AlbumSettingsActivity$$ViewBinder binder;
    final AlbumSettingsActivity activity;

    public AlbumNameClickListener(AlbumSettingsActivity$$ViewBinder binder, AlbumSettingsActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onNameClick();
    }
}
