/*
 * Subscriber action for the manifest stream started by trackMediaStats. It counts media, records
 * the album, photo and video totals as user properties, then adds the storage properties.
 */
package unnamed;

import com.galtetor.core.manifests.storage.media.MediaManifest;
import rx.functions.Action1;

final class MediaManifestConsumer implements Action1 {

  private final Analytics tracker;

  private MediaManifestConsumer(Analytics tracker) {
    this.tracker = tracker;
  }


  public static Action1 create(Analytics tracker) {
    return new MediaManifestConsumer(tracker);
  }

  @Override
  public void call(Object manifest) {
    // The raw Action1 receives an Object, so anything other than a MediaManifest throws
    // ClassCastException here.
    MediaManifest storage = (MediaManifest) manifest;
    MediaCounts counts = MediaAnalytics.countMedia(storage);
    tracker.addUserProperty(UserProperty.ALBUM_COUNT, counts.albumCount);
    tracker.addUserProperty(UserProperty.TOTAL_PHOTOS, counts.photoCount);
    tracker.addUserProperty(UserProperty.TOTAL_VIDEOS, counts.videoCount);
    MediaAnalytics.trackStorage(tracker, storage);
  }

}
