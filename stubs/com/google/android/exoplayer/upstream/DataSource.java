// Stand-in for ExoPlayer r1's DataSource (the video player is not rebuilt): where media bytes are
// read from.
package com.google.android.exoplayer.upstream;

import java.io.IOException;

public interface DataSource {
    long open(DataSpec dataSpec) throws IOException;

    int read(byte[] buffer, int offset, int readLength) throws IOException;

    void close() throws IOException;
}
