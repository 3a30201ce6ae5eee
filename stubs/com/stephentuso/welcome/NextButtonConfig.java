// Stand-in for the welcome-screen library's next button (the library is not served): the
// button's view, shown only where the pager position allows it.
package com.stephentuso.welcome;

import android.view.View;

public class NextButtonConfig extends ButtonConfig {
    public NextButtonConfig(View view) {
        super(view);
    }

    @Override
    boolean shownAt(int position, IntroTab config) {
        return position != config.lastPageIndex();
    }
}
