// Stand-in for the welcome-screen library's configuration (the library is not served): the pages
// (layout and background colour each) and the screen's settings; in right-to-left layouts the
// pages run from the last pager position down.
package com.stephentuso.welcome;

import android.support.v4.app.Fragment;

import java.util.List;

public class IntroTab {
    final int themeResId;
    final List<int[]> pages;
    final boolean showActionBarBackButton;
    final boolean canSkip;
    final boolean rtl;

    IntroTab(int themeResId, List<int[]> pages,
             boolean showActionBarBackButton, boolean canSkip, boolean rtl) {
        this.themeResId = themeResId;
        this.pages = pages;
        this.showActionBarBackButton = showActionBarBackButton;
        this.canSkip = canSkip;
        this.rtl = rtl;
    }

    public int getThemeResId() {
        return themeResId;
    }

    public int getPageCount() {
        return pages.size();
    }

    /** The background colour of each pager position. */
    public int[] getPageSettings() {
        int[] colors = new int[pages.size()];
        for (int position = 0; position < colors.length; position++) {
            colors[position] = pages.get(pageAt(position))[1];
        }
        return colors;
    }

    public Fragment createFragment(int position) {
        return IntroPage.newInstance(pages.get(pageAt(position))[0]);
    }

    public int firstPageIndex() {
        return rtl ? pages.size() - 1 : 0;
    }

    public int lastPageIndex() {
        return rtl ? 0 : pages.size() - 1;
    }

    public boolean isRtl() {
        return rtl;
    }

    public boolean showActionBarBackButton() {
        return showActionBarBackButton;
    }

    public boolean canSkip() {
        return canSkip;
    }

    public boolean backButtonSkips() {
        return true;
    }

    public boolean backButtonNavigatesPages() {
        return true;
    }

    /** -1: no exit animation. */
    public int getExitAnimation() {
        return -1;
    }

    private int pageAt(int position) {
        return rtl ? pages.size() - 1 - position : position;
    }
}
