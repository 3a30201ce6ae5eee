package unnamed;

/**
 * Viewer display contract: progress, page index, bar visibility, lock state and playback start and
 * stop.
 */
public interface ViewerControls extends MediaListView {
  void setProgress(float progress);

  void setPageIndex(int index);

  void setBarsVisible(boolean visible);

  void setLocked(boolean locked);

  void onPlaybackStart();

  void onPlaybackStop();

  void showProgress();

  void showEmpty();
}
