// Stand-in for MoPub's error codes (ads are not rebuilt): the one answer the stand-in gives.
package com.mopub.mobileads;

/**
 * Only NO_FILL; MoPub's enum has many more codes.
 */
public enum MoPubErrorCode {
    NO_FILL
}
