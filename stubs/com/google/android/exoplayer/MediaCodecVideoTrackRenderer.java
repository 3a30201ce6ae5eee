// Stand-in for ExoPlayer r1's video renderer (the video player is not rebuilt): takes its surface
// (message MSG_SET_SURFACE) and draws nothing on it.
package com.google.android.exoplayer;

import android.content.Context;
import android.os.Handler;
import android.view.Surface;

public class MediaCodecVideoTrackRenderer extends MediaCodecTrackRenderer {
    public static final int MSG_SET_SURFACE = 1;

    public interface EventListener extends MediaCodecTrackRenderer.EventListener {
        void onDroppedFrames(int count, long elapsed);

        void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);

        void onDrawnToSurface(Surface surface);
    }

    private Surface surface;

    public MediaCodecVideoTrackRenderer(Context context, SampleSource source, MediaCodecSelector selector,
                                        int videoScalingMode, long allowedJoiningTimeMs, Handler eventHandler,
                                        EventListener eventListener, int maxDroppedFrameCountToNotify) {
        // Context, scaling mode, joining time, handler and listener are all dropped, so no video
        // events are ever reported, unlike ExoPlayer.
        super(source, selector);
    }

    @Override
    public void handleMessage(int messageType, Object message) throws ExoPlaybackException {
        if (messageType == MSG_SET_SURFACE) {
            surface = (Surface) message;
        }
    }
}
