// Stand-in for ExoPlayer r1's DefaultAllocator (the video player is not rebuilt): hands out the
// buffers a source reads into.
package com.google.android.exoplayer.upstream;

public final class DefaultAllocator {
    private final int individualAllocationSize;

    public DefaultAllocator(int individualAllocationSize) {
        this.individualAllocationSize = individualAllocationSize;
    }

    /**
     * A fresh array on every call, while ExoPlayer's allocator hands out pooled Allocations.
     */
    public byte[] allocate() {
        return new byte[individualAllocationSize];
    }
}
