package unnamed;

/**
 * Viewer display contract: progress, page index, bar visibility, loading indicator and playback
 * start and stop.
 */
public interface ViewerControls extends MediaListView {
  void setProgress(float progress);

  void setPageIndex(int index);

  void setBarsVisible(boolean visible);

  void showLoading(boolean loading);

  void onPlaybackStart();

  void onPlaybackStop();

  void showProgress();

  void showEmpty();
}
