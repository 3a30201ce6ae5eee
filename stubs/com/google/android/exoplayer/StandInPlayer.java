// Stand-in for ExoPlayer r1's player implementation (the video player is not rebuilt): prepare()
// buffers each renderer's source on a background thread and reports PREPARING, BUFFERING and
// READY (or onPlayerError) to the listeners on the creating thread; nothing is decoded, and the
// position follows the clock while playing.
package com.google.android.exoplayer;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

final class StandInPlayer implements ExoPlayer {
    private final Handler handler = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
    private volatile int state = STATE_IDLE;
    private boolean playWhenReady;
    private long positionMs;
    private long playingSince = -1;
    private int bufferedPercentage;

    @Override
    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void prepare(TrackRenderer... renderers) {
        final Set<SampleSource> sources = new LinkedHashSet<>();
        for (TrackRenderer renderer : renderers) {
            sources.add(renderer.source);
        }
        setState(STATE_PREPARING);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    for (SampleSource source : sources) {
                        source.prepare();
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (state == STATE_IDLE) {
                                return;
                            }
                            bufferedPercentage = 100;
                            setState(STATE_BUFFERING);
                            setState(STATE_READY);
                            updateClock();
                        }
                    });
                } catch (final IOException e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            setState(STATE_IDLE);
                            for (Listener listener : listeners) {
                                listener.onPlayerError(new ExoPlaybackException(e));
                            }
                        }
                    });
                }
            }
        }, "StandInPlayer:prepare").start();
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        this.playWhenReady = playWhenReady;
        updateClock();
        for (Listener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (Listener listener : listeners) {
                    listener.onPlayWhenReadyCommitted();
                }
            }
        });
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public int getPlaybackState() {
        return state;
    }

    @Override
    public void seekTo(long positionMs) {
        // No state change is reported and the clock restarts from the new position, whereas
        // ExoPlayer rebuffers from there.
        this.positionMs = Math.max(0, positionMs);
        if (playingSince >= 0) {
            playingSince = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public long getDuration() {
        // Always unknown here; ExoPlayer reports the media's duration once it is known.
        return UNKNOWN_TIME;
    }

    @Override
    public long getCurrentPosition() {
        // Wall-clock time since play began, not rendered media, so it can run past the media's
        // end.
        return playingSince < 0 ? positionMs : positionMs + SystemClock.elapsedRealtime() - playingSince;
    }

    @Override
    public int getBufferedPercentage() {
        return bufferedPercentage;
    }

    @Override
    public void blockingSendMessage(ExoPlayerComponent target, int messageType, Object message) {
        try {
            target.handleMessage(messageType, message);
        } catch (ExoPlaybackException e) {
            for (Listener listener : listeners) {
                listener.onPlayerError(e);
            }
        }
    }

    @Override
    public void release() {
        updateClock();
        state = STATE_IDLE;
        handler.removeCallbacksAndMessages(null);
    }

    private void setState(int newState) {
        state = newState;
        for (Listener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, newState);
        }
    }

    /** Banks the position played so far and restarts the clock if still playing. */
    private void updateClock() {
        positionMs = getCurrentPosition();
        playingSince = playWhenReady && state == STATE_READY ? SystemClock.elapsedRealtime() : -1;
    }
}
