// Stand-in for ExoPlayer r1's TrackRenderer (the video player is not rebuilt): a renderer fed by
// a sample source.
package com.google.android.exoplayer;

public abstract class TrackRenderer implements ExoPlayer.ExoPlayerComponent {
    final SampleSource source;

    protected TrackRenderer(SampleSource source) {
        this.source = source;
    }

    @Override
    public void handleMessage(int messageType, Object message) throws ExoPlaybackException {
    }
}
