/*
 * Updates the media viewer's toolbar title and action buttons whenever the pager selects a page,
 * using that page's title and item group from the activity's pager adapter. Scroll callbacks are
 * left empty.
 */
package unnamed;

import android.view.View;

import com.galtetor.app.media.view.MediaViewerActivity;

import java.util.List;
import android.support.v4.view.ViewPager;

public class MediaPageChangeListener implements ViewPager.OnPageChangeListener {
  final MediaViewerActivity activity;

  public MediaPageChangeListener(MediaViewerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageSelected(int position) {
    activity.setToolbarTitle(MediaViewerActivity.getPagerAdapter(activity).getPageTitle(position));

    List<MediaItem> mediaItems = MediaViewerActivity.getPagerAdapter(activity).getGroup(position);
    // The first item decides whether the page is an ad, which hides the whole action container. A
    // null or empty group counts as not an ad.
    if (mediaItems != null && mediaItems.size() > 0 && AdMedia.isAdMedia(mediaItems.get(0))) {
      MediaViewerActivity.getActionButtonContainer(activity).setVisibility(View.GONE);
    } else {
      MediaViewerActivity.getActionButtonContainer(activity).setVisibility(View.VISIBLE);
    }

    // These buttons hide only for groups of two or more items whose first item is verified. A
    // single verified item keeps them visible.
    int visibility = mediaItems != null && mediaItems.size() > 1 && mediaItems.get(0).isVerified() ? View.GONE : View.VISIBLE;
    MediaViewerActivity.getShareButton(activity).setVisibility(visibility);
    MediaViewerActivity.getExportButton(activity).setVisibility(visibility);
    MediaViewerActivity.getRotateButton(activity).setVisibility(visibility);
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }
}
