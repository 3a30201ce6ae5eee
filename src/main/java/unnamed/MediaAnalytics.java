/*
 * Gathers media and account facts and reports them as analytics user properties and events.
 * trackMediaStats pushes account properties straight to Amplitude, then subscribes to the
 * manifest. The consumer it creates counts albums through countMedia and then calls trackStorage.
 * trackSwitchboard, trackSelection and trackImport are separate entry points that callers invoke
 * directly with an Analytics instance.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;

import com.amplitude.api.Amplitude;
import com.crashlytics.android.Crashlytics;
import com.galtetor.app.App;
import com.galtetor.core.manifests.storage.StorageManifest;
import com.galtetor.core.manifests.storage.media.MediaManifest;
import com.galtetor.core.utilities.FileUtils;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;
import rx.Single;
import rx.schedulers.Schedulers;
import timber.log.Timber;

/**
 * Manages analytics for media manifest
 */
public class MediaAnalytics {
  /**
   * Checks run in this order, so a mime that MimeTypes reports as unknown is labelled unknown
   * before the image and video checks run. Anything left over is labelled document.
   */
  public static String typeOf(String mime) {
    if (MimeTypes.isUnknown(mime)) {
      return "unknown";
    } else if (MimeTypes.isImage(mime)) {
      return "image";
    } else if (MimeTypes.isVideo(mime)) {
      return "video";
    } else {
      return "document";
    }
  }

  public static void trackMediaStats(final Analytics analytics,
                                     Context context,
                                     Single<MediaManifest> manifest) {
    final AccountSession accountSession = App.getAccount();
    // Without an account nothing is tracked; setUserProperties dereferences the session without a
    // null check.
    if (accountSession == null) {
      return;
    }

    setUserProperties(context);

    // setUserProperties has already run on the calling thread. Counting and storage work run on
    // the computation scheduler once the manifest emits, and this method returns without waiting
    // for them.
    manifest
        .subscribeOn(Schedulers.computation())
        .subscribe(MediaManifestConsumer.create(analytics));
  }

  /**
   * Sums photo and video counts over every album except trash. albumCount counts only the albums
   * included, so two normal albums plus trash give 2.
   */
  static MediaCounts countMedia(StorageManifest storage) {
    MediaCounts counts = new MediaCounts();
    for (final Album album : Album.getAllAlbums(App.getInstance(), storage)) {
      // Skip trash album when collecting stats
      if (album.getSpecialType() == FolderType.TRASH) {
        continue;
      }

      counts.photoCount += album.getPhotoCount();
      counts.videoCount += album.getVideoCount();
      counts.albumCount++;
    }
    return counts;
  }

  static void trackStorage(Analytics analytics, StorageManifest storage) {
    SpaceSaver saver = App.getBilling();

    // Locale.US makes the decimal separator a dot. With "#.##" at most two decimals are kept and
    // trailing zeros are dropped, e.g. 3.14159 becomes "3.14" and 2.0 becomes "2".
    DecimalFormat format = (DecimalFormat) NumberFormat.getInstance(Locale.US);
    format.applyPattern("#.##");

    // Both stay 0 when space saver is disabled, which reports 0 saved and takes the zero-total
    // branch for the percentage.
    double spaceSaved = 0;
    double totalSize = 0;
    if (saver.isEnabled()) {
      spaceSaved = saver.totalSpaceSaved(storage);
      totalSize = saver.totalFileSize(storage);
    }

    try {
      analytics.addUserProperty(UserProperty.FREE_DISK_SPACE, FileUtils.getAvailableStorageBytes());
      // Dividing bytes by 1048576 gives mebibytes, so 5242880 saved bytes is reported as "5".
      analytics.addUserProperty(UserProperty.SPACE_SAVED, format.format(spaceSaved / 1048576.0));

      // Guards against dividing by zero. Otherwise, for example, 25 saved of 200 total gives 25 /
      // 200 * 100 = "12.5".
      if (totalSize == 0) {
        analytics.addUserProperty(UserProperty.SPACE_SAVED_PCT, "0");
      } else {
        analytics.addUserProperty(
            UserProperty.SPACE_SAVED_PCT,
            format.format(spaceSaved / totalSize * 100.0));
      }
    } catch (Throwable t) { // Catch any error
      Crashlytics.logException(t);
    }

    // Sent outside the try, so it is still reported when the block above failed part-way.
    analytics.addUserProperty(UserProperty.SPACE_SAVER_ENABLED, saver.isEnabled());
  }

  public static void trackSwitchboard(Analytics analytics, JSONObject switchboardConfig) {
    if (switchboardConfig == null) {
      return;
    }

    // A missing bucket yields the default -1, and then no BUCKET property is sent.
    int bucket = switchboardConfig.optInt("bucket", -1);
    if (bucket != -1) {
      analytics.addUserProperty(UserProperty.BUCKET, bucket);
    }

    List<String> activeExperiments = new ArrayList<>();
    Iterator<String> keys = switchboardConfig.keys();
    while (keys.hasNext()) {
      String key = keys.next();
      // Skips the bucket entry, matched without regard to case, because it holds a number rather
      // than an experiment object.
      if (key.equalsIgnoreCase("bucket")) {
        continue;
      }

      JSONObject experiment = switchboardConfig.optJSONObject(key);
      // Only keys whose value is a JSON object with isActive true are counted as active. Other
      // values are ignored.
      if (experiment != null && experiment.optBoolean("isActive", false)) {
        activeExperiments.add(key);
      }
    }

    // Sent even when empty, so a config holding only a bucket still sets an empty experiments
    // array.
    analytics.setUserPropertyArray("switchboard_experiments", activeExperiments);
  }

  /**
   * Collects six properties into one JSON object and sends them in a single Amplitude call. If any
   * put or status mapping throws, none of them are sent. The account session must be non-null.
   */
  public static void setUserProperties(Context context) {
    AccountSession accountSession = App.getAccount();
    JSONObject properties = new JSONObject();
    try {
      properties.put(UserProperty.INSTALL_DATE.key, SharedPrefs.getSignupDate(context));
      properties.put(UserProperty.ACCOUNT_STATUS.key, accountStatusName(accountSession.getAccountState()));
      properties.put(UserProperty.ACCOUNT_STATUS_SERVER.key, accountStatusName(accountSession.getPlanType()));
      properties.put(UserProperty.PREMIUM.key, accountSession.isPaying());
      properties.put(UserProperty.EXTERNAL_STORAGE_REMOVABLE.key, Environment.isExternalStorageRemovable());
      properties.put(UserProperty.PRIVATE_CLOUD_ENABLED.key, accountSession.isSyncEnabled());
      com.amplitude.api.Amplitude.getInstance().setUserProperties(properties);
    } catch (Exception ex) {
      Timber.d(ex, "Exception setting up user properties!");
      Crashlytics.logException(ex);
    }

    // The user id is set only for authenticated sessions, whether or not the properties above were
    // sent.
    if (accountSession.isAuthenticated()) {
      try {
        Amplitude.getInstance().setUserId(accountSession.getAppId());
      } catch (Exception ex) {
        Crashlytics.logException(ex);
      }
    }
  }

  /**
   * Plan types not listed map to "unknown" instead of throwing.
   */
  private static String accountStatusName(PlanType type) {
    switch (type) {
      case BASIC:
        return "basic";
      case PRO:
        return "pro";
      case PAYING:
        return "paying";
      case PAYING_UNLIMITED:
        return "paying unlimited";
      case NO_ADS:
        return "no ads";
      case FREE_PREMIUM:
        return "free premium";
      case INVITATION:
        return "invitation";
      case TRIAL:
        return "trial";
      default:
        return "unknown";
    }
  }

  private static String accountStatusName(AccountState state) {
    switch (state) {
      case INITIAL:
        return "initial";
      case LOCAL:
        return "unverified";
      case VERIFIED:
      // LOCKED is reported the same as VERIFIED.
      case LOCKED:
        return "verified";
      case RELOGIN:
        return "relogin";
      default:
        // Throws for states not listed; setUserProperties catches this and skips all its
        // properties.
        throw new RuntimeException("Unknown status");
    }
  }

  public static void trackSelection(Analytics analytics, MediaAction action, String albumName, int selectCount, String from) {
    // The event name comes from the action's toString. The remaining arguments alternate between
    // key and value.
    analytics.track(action.toString(), "album name", albumName, "select count", selectCount, "from", from);
  }

  public static void trackImport(Analytics analytics, ImportSource importSource, int selectCount, int photos, int videos, long importDuration, String albumName) {
    // albumName is sent under the special_type key. importDuration is passed through unchanged as
    // "time taken".
    analytics.track(MediaAction.IMPORT.toString(), "from", importSource.value, "select count", selectCount, "photo count", photos, "video count", videos, "time taken", importDuration, "special_type", albumName);
  }
}
