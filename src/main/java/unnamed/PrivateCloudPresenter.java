/*
 * Drives the private cloud settings screen by reading account, sync, space-saver and network
 * state, pushing it to PrivateCloudView, and turning user actions into changes on those services.
 * onShow fills the switches, then subscribes to transfer progress and network status, both
 * delivered on the main thread. Each progress item goes through onSyncStatus, which picks one
 * status line and then reruns refreshUi. refreshUi maps each manifest emission to a pair of byte
 * counts on a computation thread and shows it on the main thread. Small Runnable and Rx function
 * classes route these callbacks back into the package-private methods here.
 */
package unnamed;

import android.util.Pair;

import com.galtetor.app.App;
import com.galtetor.core.manifests.storage.StorageManifest;
import com.galtetor.core.manifests.storage.media.MediaManifest;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PrivateCloudPresenter extends LifecycleCallbacks {
  private final BaseLockActivity context;
  private final PrivateCloudView view;
  private final AccountSession settings;
  private final ManifestSource<MediaManifest> manifestSource;
  private final SpaceSaver downloadManager;
  private final BlobTransferManager syncManager;
  private final NetworkStatusMonitor wifiSettings;

  public PrivateCloudPresenter(BaseLockActivity context, PrivateCloudView view) {
    // Takes every dependency from App's shared accessors. Billing is passed as the SpaceSaver and
    // the file store as the BlobTransferManager, matching the parameter order of the full
    // constructor.
    this(context, view, App.getAccount(), App.getBilling(), App.getManifestRepo().getManifestSource(), App.getFileStore(), App.getWifiSync());
  }

  public PrivateCloudPresenter(BaseLockActivity context, PrivateCloudView view, AccountSession settings,
                               SpaceSaver downloadManager, ManifestSource<MediaManifest> manifestSource,
                               BlobTransferManager syncManager, NetworkStatusMonitor wifiSettings) {
    this.context = Preconditions.checkNotNull(context);
    this.view = Preconditions.checkNotNull(view);
    this.settings = Preconditions.checkNotNull(settings);
    this.manifestSource = Preconditions.checkNotNull(manifestSource);
    this.downloadManager = Preconditions.checkNotNull(downloadManager);
    this.syncManager = Preconditions.checkNotNull(syncManager);
    this.wifiSettings = Preconditions.checkNotNull(wifiSettings);
  }

  @Override
  public void onShow() {
    // Fills the switch, plan and space-saver state synchronously, so the screen has values before
    // either stream emits.
    view.setPrivateCloudSwitch(settings.isSyncEnabled());
    view.showAccountStatus(settings.getPlanType());
    view.onEnabledChanged(downloadManager.isEnabled());

    refreshUi();

    // onBackpressureLatest keeps only the newest progress item when the main thread falls behind,
    // so onSyncStatus sees current counts rather than a backlog.
    syncManager.getProgress()
        .compose(context.<StorageUsage>bindToLifecycle())
        .onBackpressureLatest()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(ActivityStatusConsumer.create(this));

    wifiSettings.observeStatus()
        .compose(context.<NetworkStatus>bindToLifecycle())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(UsageConsumer.create(this));
  }

  void onUsageChanged(NetworkStatus status) {
    view.setWifiOnly(status.backupOnWifi);
  }

  @Override
  public void onHide() {
  }

  /**
   * Picks one status line in priority order: uploading, downloading, paused, error, normal.
   * Uploading and downloading need sync on and a nonzero count, and when the latest network status
   * forbids backup they show the wifi-only warning instead. Example: sync on, 3 uploading, 10
   * uploaded against a limit of 50 and backup allowed gives showUploadingStatus(3) and then
   * showSpaceUsed(10, 50). With 50 uploaded and nothing downloading, the error branch runs
   * instead.
   */
  public void onSyncStatus(StorageUsage usage) {
    // When the account cannot sync, it skips all status logic and posts refreshCounts to the main
    // thread.
    if (!settings.canSync()) {
      scheduleRefresh();
      return;
    }

    MediaManifest manifest = manifestSource.current().get();
    boolean hasAllUploaded = manifest.uploadedFileCount() == settings.getLimit();
    boolean hasWifi = wifiSettings.getLatestStatus().isBackupAllowed();
    boolean enabled = settings.isSyncEnabled();
    if (enabled && usage.uploadingCount > 0 && !hasAllUploaded) {
      if (hasWifi) {
        view.showUploadingStatus(usage.uploadingCount);
      } else {
        showWifiOnlyWarning();
      }
    } else if (enabled && usage.downloadingCount > 0) {
      if (hasWifi) {
        view.showDownloadingStatus(usage.downloadingCount);
      } else {
        showWifiOnlyWarning();
      }
    } else if (!enabled) {
      view.showPausedStatus(manifest.fileCount());
    } else if (hasAllUploaded) {
      view.showErrorStatus(manifest.nonUploadedFileCount());
    } else {
      view.showNormalStatus();
    }

    // With sync off the used count is forced to 0 against the same limit.
    view.showSpaceUsed(enabled ? manifest.uploadedFileCount() : 0, settings.getLimit());
    refreshUi();
  }

  private void scheduleRefresh() {
    AppExecutors.runOnMain(RefreshRunnable.create(this));
  }

  /**
   * Shows the reset state of zero used space and the paused line with the manifest's full file
   * count.
   */
  void refreshCounts() {
    view.showSpaceUsed(0, settings.getLimit());
    view.showPausedStatus(manifestSource.current().get().fileCount());
  }

  private void showWifiOnlyWarning() {
    view.showOffStatus(wifiSettings.getLatestStatus().backupOnWifi);
  }

  /**
   * Stores the preference first, then records an analytics event whose name depends on the new
   * value.
   */
  public void setWifiOnly(boolean value) {
    wifiSettings.setBackupOnWifi(value);
    App.getAnalytics().track(
        value
          ? "SETTINGS_PRIVATE_CLOUD_WIFI_ON"
          : "SETTINGS_PRIVATE_CLOUD_WIFI_OFF"
    );
  }

  /**
   * Turning sync off is blocked in two cases. If the space saver is on, the call shows the space
   * warning, or disables the saver when nothing was saved. If bytes are still waiting to download,
   * it queues those downloads and shows an error dialog. In both cases the sync setting is left
   * unchanged by this call.
   */
  public void setPrivateCloudEnabled(boolean enabled) {
    MediaManifest manifest = manifestSource.current().get();
    if (!enabled) {
      long requestedBytes = manifest.bytesToDownload();
      if (downloadManager.isEnabled()) {
        showSpaceSaverWarning();
        return;
      } else if (requestedBytes > 0) {
        downloadManager.queueDownloads(manifest);
        view.showErrorDialog(requestedBytes, "private_cloud_settings");

        App.getAnalytics().track(
            "PRIVATE_CLOUD_DIALOG_SPACE_WARNING",
            "type", "regular"
        );
        return;
      }
    }

    settings.setSyncEnabled(enabled);
    // The switch is set from the stored setting, not from the argument, so it shows what settings
    // actually kept.
    view.setPrivateCloudSwitch(settings.isSyncEnabled());
    if (enabled) {
      App.getAnalytics().track("SETTINGS_PRIVATE_CLOUD_ON");
      view.showSpaceUsed(manifest.uploadedFileCount(), settings.getLimit());
      view.showNormalStatus();
      // Enabling starts a full sync, while disabling cancels uploads in progress and shows the
      // paused state.
      manifest.fullSync();
    } else {
      App.getAnalytics().track("SETTINGS_PRIVATE_CLOUD_OFF");
      syncManager.cancelUploads();
      view.showPausedStatus(manifest.fileCount());
      view.showSpaceUsed(0, settings.getLimit());
    }
    view.onEnabledChanged(downloadManager.isEnabled());

    refreshUi();
  }

  /**
   * Ignored while sync is off. Otherwise the request goes through UpgradeDialogs for the
   * SPACE_SAVER feature, whose runnable leads to enableSpaceSaver.
   */
  public void onGetMoreSpaceClick() {
    if (settings.isSyncEnabled()) {
      UpgradeDialogs.runOrShowUpgrade(context, Feature.SPACE_SAVER, SpaceSaverRunnable.create(this));
    }
  }

  /**
   * If the saver is already on, this only shows the warning. Otherwise it cancels downloads in the
   * background, flags the saver on, schedules cleanup, and runs the space-save job on an IO
   * thread, refreshing sizes on the main thread when the job completes. Finally it flips the
   * view's toggle.
   */
  void enableSpaceSaver() {
    if (downloadManager.isEnabled()) {
      showSpaceSaverWarning();
      return;
    }

    // The cancellation is submitted to an executor and not awaited before the saver is enabled.
    AppExecutors.execute(CleanupRunnable.create(syncManager));
    downloadManager.setEnabled(true);
    SpaceSaver.scheduleCleanup(manifestSource);
    downloadManager.startSpaceSave(manifestSource)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(RefreshAction.create(this));
    view.onEnabledChanged(true);
  }

  private void showSpaceSaverWarning() {
    // The warning size is the saved total plus ten percent, truncated to whole bytes: 1,000,000
    // saved bytes gives 1,100,000. A result of zero skips the dialog and switches the saver off
    // directly.
    long warningBytes = (long) (downloadManager.totalSpaceSaved((StorageManifest) manifestSource.current().get()) * 1.1);
    if (warningBytes > 0) {
      view.onError(warningBytes, "private_cloud_settings");

      App.getAnalytics().track(
          "PRIVATE_CLOUD_DIALOG_SPACE_WARNING",
          "type", "space-saver"
      );
    } else {
      disableSpaceSaver();
    }
  }

  /**
   * Refreshes the byte counts after clearing the flag, so computeSizes reports 0 saved bytes.
   */
  public void disableSpaceSaver() {
    downloadManager.setEnabled(false);
    refreshUi();
    view.onEnabledChanged(false);
  }

  /**
   * Acts only when the current manifest has zero bytes to download. Otherwise the call does
   * nothing and sends no message to the view.
   */
  public void deletePrivateCloud() {
    if (manifestSource.current().get().bytesToDownload() == 0) {
      settings.setSyncEnabled(false);
      scheduleRefresh();
      App.getAnalytics().track("SETTINGS_PRIVATE_CLOUD_DELETE");
    }
  }

  /**
   * Each call builds a new subscription to the manifest stream. Sizes are computed off the main
   * thread and handed to showSizes on it.
   */
  final void refreshUi() {
    manifestSource.observe()
        .compose(context.<MediaManifest>bindToLifecycle())
        .map(ManifestSizeFunction.create(this))
        .subscribeOn(Schedulers.computation())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(SizesConsumer.create(this));
  }

  /**
   * Saved bytes count only while the saver is on and are 0 otherwise, while the total is always
   * computed. Both go into the pair boxed as Long, which showSizes casts back.
   */
  Pair computeSizes(MediaManifest manifest) {
    long saved = downloadManager.isEnabled() ? downloadManager.totalSpaceSaved((StorageManifest) manifest) : 0;
    long totalSize = downloadManager.totalFileSize((StorageManifest) manifest);
    return new Pair<>(saved, totalSize);
  }

  void showSizes(Pair sizes) {
    view.onBytesChanged((Long) sizes.first, (Long) sizes.second);
  }
}
