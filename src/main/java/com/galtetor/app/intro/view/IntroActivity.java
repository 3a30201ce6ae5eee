/*
 * Shows a five-page intro in a ViewPager, driven by an IntroTab config that onCreate builds before
 * it applies the theme and layout. onCreate binds the views, attaches the pager adapter, hands the
 * previous, next and done buttons and the background to a WelcomePageChangeListener, then jumps to
 * the configured first page and shows it. The navigation helpers turn the current pager position
 * into a neighbouring index, one step in a direction chosen by config.isRtl(), and refuse moves
 * outside the first or last page index. finishIntro closes the screen, stores a preference flag
 * and sends an analytics event, while the back and home paths usually end with a plain finish().
 */
package com.galtetor.app.intro.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galtetor.app.App;
import com.galtetor.app.R;
import com.stephentuso.welcome.BackgroundConfig;
import com.stephentuso.welcome.DoneButtonConfig;
import com.stephentuso.welcome.IntroTab;
import com.stephentuso.welcome.NextButtonConfig;
import com.stephentuso.welcome.PageChangeListener;
import com.stephentuso.welcome.PreviousButtonConfig;
import com.stephentuso.welcome.WelcomeConfigBuilder;
import com.stephentuso.welcome.WelcomePageChangeListener;
import com.stephentuso.welcome.ui.view.WelcomeScreenBackgroundView;
import com.stephentuso.welcome.ui.view.WelcomeScreenViewPagerIndicator;

import android.support.v7.app.ActionBar;
import unnamed.BaseLockActivity;
import unnamed.IntroFinishCallback;
import unnamed.IntroFirstClickListener;
import unnamed.IntroPageChangeListener;
import unnamed.IntroPagerAdapter;
import unnamed.IntroSecondClickListener;
import unnamed.IntroThirdClickListener;
import unnamed.SharedPrefs;

public class IntroActivity extends BaseLockActivity {

    @Bind(R.id.viewPager) ViewPager viewPager;
    @Bind(R.id.skip) View buttonSkip;
    @Bind(R.id.previous) View buttonPrevious;
    @Bind(R.id.next) View buttonNext;
    @Bind(R.id.done) View buttonDone;
    @Bind(R.id.indicator) WelcomeScreenViewPagerIndicator indicator;
    @Bind(R.id.background) WelcomeScreenBackgroundView background;
    @Bind(R.id.root) View rootView;
    IntroPagerAdapter pagerAdapter;
    /**
     * This no-argument instance only keeps the field non-null until onCreate replaces it with one
     * wired to the bound views.
     */
    WelcomePageChangeListener pageChangeListener = new WelcomePageChangeListener();
    public IntroTab config;


    private final PageChangeListener welcomeListener = new IntroPageChangeListener(this);

    public static Intent createIntent(Context context) {
        return new Intent(context, IntroActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The config is built first because it supplies the theme, which must be set before
        // super.onCreate and setContentView inflate anything.
        config = createConfig();

        super.setTheme(config.getThemeResId());

        // The superclass gets null instead of savedInstanceState, so it restores no saved state
        // and the screen is rebuilt from the config each time.
        super.onCreate(null);

        setContentView(R.layout.activity_intro);
        // Binding has to follow setContentView because the views are looked up in the layout just
        // inflated; every field use below depends on it.
        ButterKnife.bind(this);

        pagerAdapter = new IntroPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        if (config.showActionBarBackButton()) {
            ActionBar ab = getSupportActionBar();
            // getSupportActionBar returns null when the theme has no action bar, in which case the
            // back arrow is silently skipped.
            if (ab != null) {
                ab.setDisplayHomeAsUpEnabled(true);
            }
        }

        PreviousButtonConfig previous = new PreviousButtonConfig(buttonPrevious);
        previous.setOnClickListener(IntroFirstClickListener.create(this));
        NextButtonConfig next = new NextButtonConfig(buttonNext);
        next.setOnClickListener(IntroSecondClickListener.create(this));
        DoneButtonConfig done = new DoneButtonConfig(buttonDone);
        done.setOnClickListener(IntroThirdClickListener.create(this));
        BackgroundConfig backgroundConfig = new BackgroundConfig(rootView);
        backgroundConfig.setListener(IntroFinishCallback.create(this));
        // INVISIBLE rather than GONE keeps the skip button's space in the layout while hiding it.
        buttonSkip.setVisibility(View.INVISIBLE);

        // The listener receives the button and background configs plus the page settings so it can
        // update all of them whenever the page changes.
        pageChangeListener = new WelcomePageChangeListener(
                background, indicator, previous, next, done, backgroundConfig, config.getPageSettings());
        viewPager.addOnPageChangeListener(pageChangeListener);
        viewPager.setCurrentItem(config.firstPageIndex());
        pageChangeListener.setup(config);

        // showPage is called directly for the page now current, so the starting page is drawn
        // without waiting for a page change event.
        pageChangeListener.showPage(viewPager.getCurrentItem());
    }


    /**
     * The boolean from goToNextPage is dropped; at the end of the range the click simply does
     * nothing.
     */
    public void onNextClicked(View v) {
        goToNextPage();
    }

    public void onPreviousClicked(View v) {
        goToPreviousPage();
    }

    public void onDoneClicked(View v) {
        finishIntro();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy after views were never bound; clearing the listeners
        // stops the pager from calling into pageChangeListener afterwards.
        if (viewPager != null) viewPager.clearOnPageChangeListeners();
    }

    protected IntroTab createConfig() {
        return new WelcomeConfigBuilder(this)
                .theme(R.style.Theme_Intro)
                .defaultBackgroundColor(R.color.text_dark)
                .page(R.layout.intro_page_1, R.color.intro_page_1)
                .page(R.layout.intro_page_2, R.color.intro_page_2)
                .page(R.layout.intro_page_3, R.color.intro_page_3)
                .page(R.layout.intro_page_4, R.color.intro_page_4)
                .page(R.layout.intro_page_5, R.color.intro_page_5)
                .showActionBarBackButton(true)
                .canSkip(false)
                .build();
    }

    /**
     * Returns false without touching the pager when the target lies outside the allowed range,
     * which onBackPressed relies on for the matching method.
     */
    private boolean goToPreviousPage() {
        if (!canGoPrevious()) {
            return false;
        } else {
            viewPager.setCurrentItem(getPreviousPosition());
            return true;
        }
    }

    private boolean goToNextPage() {
        if (!canGoNext()) {
            return false;
        } else {
            viewPager.setCurrentItem(getNextPosition());
            return true;
        }
    }

    /**
     * Example: left-to-right with current item 2 gives 3; right-to-left gives 1.
     */
    private int getPreviousPosition() {
        int position = viewPager.getCurrentItem();
        position += config.isRtl() ? -1 : 1;
        return position;
    }

    /**
     * Example: left-to-right with current item 2 gives 1; right-to-left gives 3.
     */
    private int getNextPosition() {
        int position = viewPager.getCurrentItem();
        position += config.isRtl() ? 1 : -1;
        return position;
    }

    /**
     * Example: left-to-right with lastPageIndex 4 and current item 4, the candidate 5 is above 4,
     * so the move is refused; in right-to-left the candidate is refused when it falls below
     * lastPageIndex instead.
     */
    private boolean canGoPrevious() {
        boolean result = true;

        if (config.isRtl()) {
            if (getPreviousPosition() < config.lastPageIndex()) {
                result = false;
            }
        } else {
            if (getPreviousPosition() > config.lastPageIndex()) {
                result = false;
            }
        }

        return result;
    }

    /**
     * Example: left-to-right with firstPageIndex 0 and current item 0, the candidate -1 is below
     * 0, so the move is refused; right-to-left refuses a candidate above firstPageIndex.
     */
    private boolean canGoNext() {
        boolean result = true;

        if (config.isRtl()) {
            if (getNextPosition() > config.firstPageIndex()) {
                result = false;
            }
        } else {
            if (getNextPosition() < config.firstPageIndex()) {
                result = false;
            }
        }

        return result;
    }

    public void finishIntro() {
        finish();
        // -1 means no exit animation is configured; overridePendingTransition must come right
        // after finish() to take effect.
        if (config.getExitAnimation() != -1) {
            overridePendingTransition(R.anim.wel_condense_exit, config.getExitAnimation());
        }
        SharedPrefs.setBooleanPref(this, "docs-welcome-needed", false);
        App.getAnalytics().track("DOCS_WELCOME_PAGER_COMPLETE");
    }

    @Override
    public void onBackPressed() {
        // Short-circuit order matters: goToNextPage runs only when back navigation is enabled, and
        // the exit branch is taken when it is disabled or the pager cannot move.
        if (!config.backButtonNavigatesPages() || !goToNextPage()) {
            // Only this path records completion through finishIntro; otherwise plain finish()
            // leaves the preference and analytics untouched.
            if (config.backButtonSkips() && config.canSkip()) {
                finishIntro();
            } else {
                finish();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow closes the screen without recording completion; other items and the case
        // with the back arrow disabled go to the superclass.
        if (config.showActionBarBackButton() && item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
