// Stand-in for the welcome-screen library's page listener (the library is not served): a pager
// listener that is also given the configuration.
package com.stephentuso.welcome;

import android.support.v4.view.ViewPager;

public interface PageChangeListener extends ViewPager.OnPageChangeListener {
    void setup(IntroTab config);
}
