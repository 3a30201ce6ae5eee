// Stand-in for ExoPlayer r1's Extractor (the video player is not rebuilt): a container format.
package com.google.android.exoplayer.extractor;

/**
 * Declares no methods, unlike ExoPlayer's.
 */
public interface Extractor {
}
