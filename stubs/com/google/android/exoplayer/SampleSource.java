// Stand-in for ExoPlayer r1's SampleSource (the video player is not rebuilt): where a renderer's
// media comes from.
package com.google.android.exoplayer;

import java.io.IOException;

public interface SampleSource {
    /** Opens the media and buffers its start; called off the main thread. */
    void prepare() throws IOException;
}
