/*
 * Subclass of the platform MediaController that adds no behavior beyond the one-argument
 * constructor.
 */
package unnamed;

import android.content.Context;
import android.widget.MediaController;

/**
 * The play/pause and seek bar overlay of the video players, anchored over the video container.
 */
public class VideoMediaController extends MediaController {
    public VideoMediaController(Context context) {
        super(context);
    }
}
