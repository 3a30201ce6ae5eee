// Stand-in for ExoPlayer r1's MediaCodecTrackRenderer (the video player is not rebuilt): no codec
// is opened, so its error callbacks are never called by the stand-in.
package com.google.android.exoplayer;

import android.media.MediaCodec;

public abstract class MediaCodecTrackRenderer extends TrackRenderer {
    public interface EventListener {
        void onDecoderInitializationError(DecoderInitializationException e);

        void onCryptoError(MediaCodec.CryptoException e);

        void onDecoderInitialized(String decoderName, long elapsedRealtimeMs, long initializationDurationMs);
    }

    public static class DecoderInitializationException extends Exception {
        public DecoderInitializationException(String message, Throwable cause) {
            super(message, cause);
        }
    }

    /**
     * The selector is ignored, while ExoPlayer's renderer uses it to choose the decoder.
     */
    protected MediaCodecTrackRenderer(SampleSource source, MediaCodecSelector selector) {
        super(source);
    }
}
