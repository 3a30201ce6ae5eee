// Stand-in for ExoPlayer r1's MediaCodecSelector (the video player is not rebuilt).
package com.google.android.exoplayer;

public interface MediaCodecSelector {
    /**
     * Declares no methods, so DEFAULT selects no decoder, unlike ExoPlayer's.
     */
    MediaCodecSelector DEFAULT = new MediaCodecSelector() {
    };
}
