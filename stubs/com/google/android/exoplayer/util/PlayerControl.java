// Stand-in for ExoPlayer r1's PlayerControl (the video player is not rebuilt): lets a
// MediaController drive the player.
package com.google.android.exoplayer.util;

import android.widget.MediaController;

import com.google.android.exoplayer.ExoPlayer;

public class PlayerControl implements MediaController.MediaPlayerControl {
    private final ExoPlayer player;

    public PlayerControl(ExoPlayer player) {
        this.player = player;
    }

    @Override
    public void start() {
        player.setPlayWhenReady(true);
    }

    @Override
    public void pause() {
        player.setPlayWhenReady(false);
    }

    @Override
    public int getDuration() {
        long duration = player.getDuration();
        return duration == ExoPlayer.UNKNOWN_TIME ? -1 : (int) duration;
    }

    @Override
    public int getCurrentPosition() {
        return (int) player.getCurrentPosition();
    }

    @Override
    public void seekTo(int position) {
        player.seekTo(position);
    }

    @Override
    public boolean isPlaying() {
        return player.getPlayWhenReady();
    }

    @Override
    public int getBufferPercentage() {
        return player.getBufferedPercentage();
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    /**
     * Returns 0, while ExoPlayer's PlayerControl throws UnsupportedOperationException here.
     */
    @Override
    public int getAudioSessionId() {
        return 0;
    }
}
