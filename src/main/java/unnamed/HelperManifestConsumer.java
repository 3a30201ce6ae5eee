/*
 * Rx action bound to a controller, an activity and an album name, all fixed when the action is
 * created. For each emitted MediaManifest it calls the controller's addItemsExcludingFolder with
 * that activity and album name.
 */
package unnamed;

import com.galtetor.core.manifests.storage.media.MediaManifest;
import rx.functions.Action1;

final class HelperManifestConsumer implements Action1 {

  private final MediaSelectionController helper;
  private final BaseLockActivity activity;
  private final String albumName;

  private HelperManifestConsumer(MediaSelectionController helper, BaseLockActivity activity, String albumName) {
    this.helper = helper;
    this.activity = activity;
    this.albumName = albumName;
  }

  public static Action1 create(MediaSelectionController helper, BaseLockActivity activity,
      String albumName) {
    return new HelperManifestConsumer(helper, activity, albumName);
  }

  @Override
  public void call(Object manifest) {
    helper.addItemsExcludingFolder(activity, albumName, (MediaManifest) manifest);
  }
}
