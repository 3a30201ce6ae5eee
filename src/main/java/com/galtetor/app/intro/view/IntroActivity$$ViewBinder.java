package com.galtetor.app.intro.view;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.stephentuso.welcome.ui.view.WelcomeScreenBackgroundView;
import com.stephentuso.welcome.ui.view.WelcomeScreenViewPagerIndicator;

public class IntroActivity$$ViewBinder<T extends IntroActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the layout lacks the view, so a missing ID fails at bind time,
    // not later.
    view = finder.findRequiredView(source, 2131624106, "field 'viewPager'");
    // castView converts the found view to the field's declared type.
    target.viewPager = finder.castView(view, 2131624106, "field 'viewPager'");
    view = finder.findRequiredView(source, 2131624260, "field 'buttonSkip'");
    target.buttonSkip = view;
    view = finder.findRequiredView(source, 2131624273, "field 'buttonPrevious'");
    target.buttonPrevious = view;
    view = finder.findRequiredView(source, 2131624275, "field 'buttonNext'");
    target.buttonNext = view;
    view = finder.findRequiredView(source, 2131624274, "field 'buttonDone'");
    target.buttonDone = view;
    view = finder.findRequiredView(source, 2131624103, "field 'indicator'");
    target.indicator = finder.castView(view, 2131624103, "field 'indicator'");
    view = finder.findRequiredView(source, 2131624272, "field 'background'");
    target.background = finder.castView(view, 2131624272, "field 'background'");
    view = finder.findRequiredView(source, 2131624271, "field 'rootView'");
    target.rootView = view;
  }

  /**
   * Clears every field bound above so the target no longer holds views after unbinding.
   */
  @Override public void unbind(T target) {
    target.viewPager = null;
    target.buttonSkip = null;
    target.buttonPrevious = null;
    target.buttonNext = null;
    target.buttonDone = null;
    target.indicator = null;
    target.background = null;
    target.rootView = null;
  }
}
