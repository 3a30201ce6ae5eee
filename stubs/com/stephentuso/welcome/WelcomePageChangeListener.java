// Stand-in for the welcome-screen library's pager listener (the library is not served): moves
// the background colour and the indicator with the pager, and shows the buttons that fit the page.
package com.stephentuso.welcome;

import com.stephentuso.welcome.ui.view.WelcomeScreenBackgroundView;
import com.stephentuso.welcome.ui.view.WelcomeScreenViewPagerIndicator;

public class WelcomePageChangeListener implements PageChangeListener {
    private WelcomeScreenBackgroundView background;
    private WelcomeScreenViewPagerIndicator indicator;
    private ButtonConfig[] buttons = new ButtonConfig[0];
    private int[] colors;
    private IntroTab config;

    public WelcomePageChangeListener() {
    }

    public WelcomePageChangeListener(WelcomeScreenBackgroundView background, WelcomeScreenViewPagerIndicator indicator,
                                     PreviousButtonConfig previous, NextButtonConfig next, DoneButtonConfig done,
                                     BackgroundConfig backgroundConfig, int[] colors) {
        this.background = background;
        this.indicator = indicator;
        this.buttons = new ButtonConfig[]{previous, next, done};
        this.colors = colors;
    }

    @Override
    public void setup(IntroTab config) {
        this.config = config;
        if (indicator != null) {
            indicator.setup(config.getPageCount());
        }
    }

    public void showPage(int position) {
        onPageScrolled(position, 0, 0);
        onPageSelected(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (background != null && colors != null && colors.length > 0) {
            int next = Math.min(position + 1, colors.length - 1);
            background.setColors(colors[position], colors[next], positionOffset);
        }
        if (indicator != null) {
            indicator.setPosition(position + positionOffset);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (config == null) {
            return;
        }
        for (ButtonConfig button : buttons) {
            button.show(position, config);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
