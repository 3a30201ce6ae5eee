// Stand-in for ExoPlayer r1's AudioTrack errors (the video player is not rebuilt).
package com.google.android.exoplayer.audio;

/**
 * Holds only the two error types and cannot be instantiated, unlike ExoPlayer's audio track
 * wrapper.
 */
public final class AudioTrack {
    public static final class InitializationException extends Exception {
        public InitializationException(String message) {
            super(message);
        }
    }

    public static final class WriteException extends Exception {
        public WriteException(String message) {
            super(message);
        }
    }

    private AudioTrack() {
    }
}
