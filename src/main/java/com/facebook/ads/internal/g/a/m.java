/*
 * Checked exception that wraps the underlying cause together with the AdRequest that was being
 * handled.
 */
package com.facebook.ads.internal.g.a;

import com.facebook.ads.AdRequest;

public class m extends Exception {

    private AdRequest a;

    public m(Exception cause, AdRequest request) {
        super(cause);
        this.a = request;
    }

    public AdRequest a() {
        return this.a;
    }
}
