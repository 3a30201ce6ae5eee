/*
 * Binds the intro screen's views into an IntroActivity through ButterKnife's generated-binder
 * contract. bind looks up eight views by id in the given source and assigns them to the activity's
 * package-private fields, casting the pager, indicator and background to their declared types.
 * unbind sets the same eight fields back to null so the activity no longer holds the views.
 */
package com.galtetor.app.intro.view;

import com.galtetor.app.R;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.stephentuso.welcome.ui.view.WelcomeScreenBackgroundView;
import com.stephentuso.welcome.ui.view.WelcomeScreenViewPagerIndicator;

public class IntroActivity$$ViewBinder<T extends IntroActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field in the description string if the id is
    // absent from the source, so a layout without this view stops the bind here.
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    // castView converts the found View to the field's declared type, here ViewPager, and reports
    // the same description if the view has another type.
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.button_skip, "field 'buttonSkip'");
    target.buttonSkip = view;
    view = finder.findRequiredView(source, R.id.button_prev, "field 'buttonPrevious'");
    target.buttonPrevious = view;
    view = finder.findRequiredView(source, R.id.button_next, "field 'buttonNext'");
    target.buttonNext = view;
    view = finder.findRequiredView(source, R.id.button_done, "field 'buttonDone'");
    target.buttonDone = view;
    view = finder.findRequiredView(source, R.id.pager_indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.pager_indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.background_view, "field 'background'");
    target.background = finder.castView(view, R.id.background_view, "field 'background'");
    view = finder.findRequiredView(source, R.id.root, "field 'rootView'");
    target.rootView = view;
  }

  /**
   * Must clear every field that bind sets; a field left out would keep its view reachable after
   * unbinding.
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
