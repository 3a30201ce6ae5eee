/*
 * Callback that passes each emitted media manifest, together with the device info captured when
 * the action was built, to FrontDoorActivity.countItems.
 */
package unnamed;

import com.brivelor.safe.FrontDoorActivity;
import com.galtetor.core.manifests.storage.media.MediaManifest;

import rx.functions.Action1;

public final class ManifestCountAction implements Action1<MediaManifest> {
  private final DeviceInfo2 deviceInfo;

  private ManifestCountAction(DeviceInfo2 deviceInfo) {
    this.deviceInfo = deviceInfo;
  }

  /**
   * Each call builds a new action bound to the given device info, so instances share nothing.
   */
  public static Action1<MediaManifest> create(DeviceInfo2 deviceInfo) {
    return new ManifestCountAction(deviceInfo);
  }

  @Override public void call(MediaManifest manifest) {
    FrontDoorActivity.countItems(deviceInfo, manifest);
  }
}
