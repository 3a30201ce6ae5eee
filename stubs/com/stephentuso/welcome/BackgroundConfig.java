// Stand-in for the welcome-screen library's screen hider (the library is not served): it would
// hide the screen when a trailing swipe-away page is reached; the configurations here have no such
// page, so it only keeps its view and callback.
package com.stephentuso.welcome;

import android.view.View;

public class BackgroundConfig {
    private final View rootView;
    private IntroCallback listener;

    public BackgroundConfig(View rootView) {
        this.rootView = rootView;
    }

    public void setListener(IntroCallback listener) {
        this.listener = listener;
    }
}
