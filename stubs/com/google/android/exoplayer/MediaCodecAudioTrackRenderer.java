// Stand-in for ExoPlayer r1's audio renderer (the video player is not rebuilt).
package com.google.android.exoplayer;

import com.google.android.exoplayer.audio.AudioTrack;

public class MediaCodecAudioTrackRenderer extends MediaCodecTrackRenderer {
    public interface EventListener extends MediaCodecTrackRenderer.EventListener {
        void onAudioTrackInitializationError(AudioTrack.InitializationException e);

        void onAudioTrackWriteError(AudioTrack.WriteException e);

        void onAudioTrackUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs);
    }

    /**
     * No audio is decoded or played and no listener callback is ever made, unlike ExoPlayer's
     * renderer.
     */
    public MediaCodecAudioTrackRenderer(SampleSource source, MediaCodecSelector selector) {
        super(source, selector);
    }
}
