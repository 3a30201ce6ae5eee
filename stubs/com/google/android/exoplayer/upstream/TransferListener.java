// Stand-in for ExoPlayer r1's TransferListener (the video player is not rebuilt).
package com.google.android.exoplayer.upstream;

public interface TransferListener {
    void onTransferStart();

    void onBytesTransferred(int bytesTransferred);

    void onTransferEnd();
}
