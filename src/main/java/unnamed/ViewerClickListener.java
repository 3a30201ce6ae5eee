/*
 * Click listener for the media viewer that passes each clicked view to the activity's rotate-left
 * handler; the private constructor means instances come only from create.
 */
package unnamed;

import android.view.View;

import com.galtetor.app.media.view.MediaViewerActivity;

public final class ViewerClickListener implements View.OnClickListener {
    private final MediaViewerActivity activity;

    private ViewerClickListener(MediaViewerActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(MediaViewerActivity activity) {
        return new ViewerClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onRotateLeftClick(view);
    }
}
