/*
 * Click listener tied to one FaqItem that reports that item, with the clicked view, to
 * HelpActivity.onFaqClicked. It is built only through create.
 */
package unnamed;

import android.view.View;

import com.galtetor.app.help.view.HelpActivity;

public final class HelpFaqItemClickListener implements View.OnClickListener {
  private final HelpActivity activity;

  private final FaqItem item;

  private HelpFaqItemClickListener(HelpActivity activity, FaqItem item) {
    this.activity = activity;
    this.item = item;
  }

  public static View.OnClickListener create(HelpActivity activity, FaqItem item) {
    return new HelpFaqItemClickListener(activity, item);
  }

  @Override
  public void onClick(View view) {
    activity.onFaqClicked(item, view);
  }
}
