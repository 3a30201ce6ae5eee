/*
 * Unchecked exception that carries an ad SDK AdError and uses its error message as the exception
 * message.
 */
package com.galtetor.app.ads;

import com.facebook.ads.AdError;

public class NativeAds$AdLoadError extends RuntimeException {
            public final AdError error;

            public NativeAds$AdLoadError(AdError error) {
                super(error.getErrorMessage());
                this.error = error;
            }
        }
