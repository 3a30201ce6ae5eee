// Stand-in for ExoPlayer r1's DataSpec (the video player is not rebuilt): which bytes of which
// media to read; a length of -1 means to the end.
package com.google.android.exoplayer.upstream;

import android.net.Uri;

public final class DataSpec {
    public final Uri uri;
    public final long position;
    public final long length;

    public DataSpec(Uri uri) {
        this(uri, 0, -1);
    }

    public DataSpec(Uri uri, long position, long length) {
        this.uri = uri;
        this.position = position;
        this.length = length;
    }
}
