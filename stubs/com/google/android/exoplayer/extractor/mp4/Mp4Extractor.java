// Stand-in for ExoPlayer r1's MP4 extractor (the video player is not rebuilt).
package com.google.android.exoplayer.extractor.mp4;

import com.google.android.exoplayer.extractor.Extractor;

/**
 * Parses nothing, unlike ExoPlayer's.
 */
public final class Mp4Extractor implements Extractor {
}
