/*
 * Finishes the sliding activity when its panel reports closed. overridePendingTransition(0, 0)
 * stops a window animation from playing after the slide.
 */
package unnamed;

class SlidingCloseListener implements PanelListener {
  final SlidingActivity activity;

  SlidingCloseListener(SlidingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPanelSlide(float slideOffset, int position) {
  }

  @Override
  public void onPanelClosed() {
    activity.finish();
    activity.overridePendingTransition(0, 0);
  }
}
