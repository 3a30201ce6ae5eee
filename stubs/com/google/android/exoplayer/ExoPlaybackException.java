// Stand-in for ExoPlayer r1's ExoPlaybackException (the video player is not rebuilt).
package com.google.android.exoplayer;

public class ExoPlaybackException extends Exception {
    public ExoPlaybackException(Throwable cause) {
        super(cause);
    }
}
