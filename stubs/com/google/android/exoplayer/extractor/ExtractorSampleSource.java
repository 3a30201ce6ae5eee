// Stand-in for ExoPlayer r1's ExtractorSampleSource (the video player is not rebuilt): prepare()
// opens the media through its DataSource and buffers up to the requested size; the samples are
// not parsed.
package com.google.android.exoplayer.extractor;

import android.net.Uri;

import com.google.android.exoplayer.SampleSource;
import com.google.android.exoplayer.upstream.DataSource;
import com.google.android.exoplayer.upstream.DataSpec;
import com.google.android.exoplayer.upstream.DefaultAllocator;

import java.io.IOException;

public final class ExtractorSampleSource implements SampleSource {
    private final Uri uri;
    private final DataSource dataSource;
    private final DefaultAllocator allocator;
    private final int requestedBufferSize;

    /**
     * The extractors are ignored; ExoPlayer's source uses them to find the container format and
     * parse samples.
     */
    public ExtractorSampleSource(Uri uri, DataSource dataSource, DefaultAllocator allocator,
                                 int requestedBufferSize, Extractor... extractors) {
        this.uri = uri;
        this.dataSource = dataSource;
        this.allocator = allocator;
        this.requestedBufferSize = requestedBufferSize;
    }

    @Override
    public synchronized void prepare() throws IOException {
        byte[] buffer = allocator.allocate();
        long buffered = 0;
        try {
            dataSource.open(new DataSpec(uri));
            int read;
            while (buffered < requestedBufferSize && (read = dataSource.read(buffer, 0, buffer.length)) > 0) {
                buffered += read;
            }
        } finally {
            dataSource.close();
        }
    }
}
