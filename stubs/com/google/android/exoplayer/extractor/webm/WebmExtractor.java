// Stand-in for ExoPlayer r1's WebM extractor (the video player is not rebuilt).
package com.google.android.exoplayer.extractor.webm;

import com.google.android.exoplayer.extractor.Extractor;

/**
 * Parses nothing, unlike ExoPlayer's.
 */
public final class WebmExtractor implements Extractor {
}
