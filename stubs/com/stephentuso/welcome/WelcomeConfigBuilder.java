// Stand-in for the welcome-screen library's configuration builder (the library is not served).
package com.stephentuso.welcome;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class WelcomeConfigBuilder {
    private final Context context;
    private final List<int[]> pages = new ArrayList<>();
    private int themeResId;
    private boolean showActionBarBackButton;
    private boolean canSkip = true;

    public WelcomeConfigBuilder(Context context) {
        this.context = context;
    }

    public WelcomeConfigBuilder theme(int themeResId) {
        this.themeResId = themeResId;
        return this;
    }

    /** Every page brings its own colour, so the default is never shown. */
    public WelcomeConfigBuilder defaultBackgroundColor(int colorResId) {
        return this;
    }

    public WelcomeConfigBuilder page(int layoutResId, int backgroundColorResId) {
        pages.add(new int[]{layoutResId, ContextCompat.getColor(context, backgroundColorResId)});
        return this;
    }

    public WelcomeConfigBuilder showActionBarBackButton(boolean show) {
        this.showActionBarBackButton = show;
        return this;
    }

    public WelcomeConfigBuilder canSkip(boolean canSkip) {
        this.canSkip = canSkip;
        return this;
    }

    public IntroTab build() {
        boolean rtl = context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        return new IntroTab(themeResId, pages, showActionBarBackButton, canSkip, rtl);
    }
}
