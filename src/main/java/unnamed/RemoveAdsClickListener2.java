/*
 * Butter Knife click listener whose base class filters out rapid repeated clicks; each accepted
 * click calls onClickRemoveAds on the AdQuestionnaireActivity it was built with.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.galtetor.app.monetization.view.AdQuestionnaireActivity;
import com.galtetor.app.monetization.view.AdQuestionnaireActivity$$ViewBinder;

public class RemoveAdsClickListener2 extends DebouncingOnClickListener {
  final AdQuestionnaireActivity$$ViewBinder binder;
  final AdQuestionnaireActivity activity;

  public RemoveAdsClickListener2(AdQuestionnaireActivity$$ViewBinder binder, AdQuestionnaireActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onClickRemoveAds();
  }
}
