/*
 * Drives the main screen apart from its drawing. It builds a one-page tab pager, sets the title,
 * picks the cloud icon state and feeds queue counts to the sync progress controller. onShow
 * subscribes to transfer progress and queue counts. Each transfer update reloads the storage
 * manifest on an IO thread and maps the upload, download and uploaded-file counts to an icon
 * state. Menu clicks either launch other screens or call MenuActions helpers.
 */
package unnamed;

import com.galtetor.app.R;
import android.view.MenuItem;

import com.galtetor.app.App;
import com.galtetor.app.familyvault.settings.view.VaultSettingsActivity;
import com.galtetor.app.help.view.HelpActivity;
import com.galtetor.app.media.view.AlbumListFragment;
import com.galtetor.app.service.ImportExportService;
import com.galtetor.app.settings.view.MainSettingsActivity;
import com.galtetor.app.sync.view.PrivateCloudActivity;
import com.galtetor.core.manifests.storage.StorageManifest;
import android.support.v7.widget.Toolbar;
import rx.Observable;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Handles everything that isn't related to drawing the MainView, including the title, the sync state
 * and all menu actions.
 */
public class MainPresenter extends LifecycleCallbacks implements Toolbar.OnMenuItemClickListener {
    private final MainView view;
    private final BaseLockActivity context;
    private final AccountSession account;
    private final BlobTransferManager usageSource;
    /**
     * Subscribed again for every transfer update in refreshStorage. It is also handed to the
     * backup-key menu action.
     */
    private final Single<? extends StorageManifest> storageManifest;
    /**
     * Only PRIMARY shows the FAB, and only when the account allows it. Only PRIMARY shows premium
     * prompts when the tab changes.
     */
    private final MediaManifestType mode;
    private final PremiumPromptHandler uploadTracker;
    private final SyncProgressController storageStats;
    private final Observable<QueueCounts> syncSource;
    private TabPagerAdapter tabAdapter;


    /**
     * Pulls the account, media manifest and its type, premium state, file store and import/export
     * progress stream from App.
     */
    public MainPresenter(BaseLockActivity context, MainView view, SyncProgressController storageStats) {
        this(context, App.getAccount(), App.getManifestRepo().getMediaManifest(), App.getManifestRepo().getManifestType(),
                view,
                storageStats, App.getPremium(),
                App.getFileStore(), ImportExportService.progressStream());
    }

    public MainPresenter(BaseLockActivity context, AccountSession account,
               Single<? extends StorageManifest> storageManifest,
               MediaManifestType mode, MainView view, SyncProgressController storageStats,
               PremiumState premiumState, BlobTransferManager usageSource,
               Observable<QueueCounts> syncSource) {
        this.view = Preconditions.checkNotNull(view);
        this.context = Preconditions.checkNotNull(context);
        this.account = Preconditions.checkNotNull(account);
        this.storageManifest = Preconditions.checkNotNull(storageManifest);
        this.mode = Preconditions.checkNotNull(mode);
        this.storageStats = Preconditions.checkNotNull(storageStats);
        this.usageSource = Preconditions.checkNotNull(usageSource);
        this.syncSource = Preconditions.checkNotNull(syncSource);
        // A single page is added here, so 0 is the only position that getItem accepts in
        // refreshTab and onTabChanged.
        this.tabAdapter = new TabPagerAdapter(this.view.getSupportFragmentManager());
        tabAdapter.addPage(new AlbumListFragment(), context.getString(R.string.main));
        view.setLoading(false);
        this.view.setFabVisible(mode == MediaManifestType.PRIMARY && account.isFabEnabled());
        this.view.getViewPager().setAdapter(tabAdapter);
        uploadTracker = new PremiumPromptHandler(premiumState, mode);
    }

    /**
     * The cast holds because addPage accepts only BaseActivity pages. The page then receives the
     * view's FAB.
     */
    public void refreshTab(int position) {
        ((BaseActivity) tabAdapter.getItem(position)).setFab(view.getFab());
    }

    @Override
    public void onShow() {
        // In the family-vault app the title is the active vault's name. It falls back to the
        // shared-vault string when no vault is active or the vault has no stored name. Other app
        // kinds show the app name.
        if (AlbumKindResolver.getKind() == AppType.FAMILY_VAULT) {
            String id = VaultPreferences.activeVault();
            if (id == null) {
                view.setTitle(context.getString(R.string.vault_menu_shared));
            } else {
                String name = VaultPreferences.vaultName(id);
                if (name == null) {
                    view.setTitle(context.getString(R.string.vault_menu_shared));
                } else {
                    view.setTitle(name);
                }
            }
        } else {
            view.setTitle(context.getString(R.string.app_name));
        }
        // Both streams pass through the activity's bindToLifecycle transformer and are observed on
        // the main thread, where refreshStorage and onStatsChanged update the view.
        usageSource.getProgress()
                .compose(context.<StorageUsage>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::refreshStorage);
        syncSource
                .compose(context.<QueueCounts>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onStatsChanged);
    }

    public void onTabChanged(int position) {
        ((BaseActivity) tabAdapter.getItem(position)).refresh();
        if (mode == MediaManifestType.PRIMARY) {
            uploadTracker.showPrompts(context);
        }
    }

    @Override
    public void onHide() {
        storageStats.reset();
    }

    private void refreshStorage(StorageUsage usage) {
        // With sync off the icon is OFF and the manifest is never loaded. Otherwise each usage
        // update loads the manifest on an IO thread and combines it with that update.
        if (!account.isSyncEnabled()) {
            view.showScreen(PrivateCloudIconState.OFF);
        } else {
            storageManifest.toObservable()
                    .compose(context.<StorageManifest>bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(manifest -> updateSyncState(usage, manifest));
        }
    }

    /**
     * Priority order is UPLOADING, then DOWNLOADING, then ERROR, then NORMAL. Example: with a
     * limit of 100, 100 uploaded files and 3 pending uploads, countsMatch is true, so UPLOADING is
     * skipped, and with no downloads the result is ERROR. With 99 uploaded files the result would
     * be UPLOADING.
     */
    void updateSyncState(StorageUsage usage, StorageManifest manifest) {
        // The account's file count is its plan's file limit: reaching it stops the upload.
        final boolean countsMatch = manifest.uploadedFileCount() == account.getLimit();
        if (usage.uploadCount > 0 && !countsMatch) {
            view.showScreen(PrivateCloudIconState.UPLOADING);
        } else if (usage.downloadCount > 0) {
            view.showScreen(PrivateCloudIconState.DOWNLOADING);
        } else if (countsMatch) {
            view.showScreen(PrivateCloudIconState.ERROR);
        } else {
            view.showScreen(PrivateCloudIconState.NORMAL);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.MenuMainSettings:
                context.launchActivity(MainSettingsActivity.createIntent(context));
                return true;
            case R.id.MenuBuyPremium:
                MenuActions.initActivity(context);
                return true;
            case R.id.MenuRestorePurchase:
                MenuActions.releaseActivity(context);
                return true;
            case R.id.MenuBackupKey:
                MenuActions.bindManifest(context, storageManifest);
                return true;
            case R.id.MenuLang:
                // Records an analytics event saying whether that package is installed, and nothing
                // else. The click is still reported as handled.
                boolean isAppLockInstalled = AppUtils.isPackageInstalled(context, "hidepicturessettings");
                App.getAnalytics().track("MENU_APPLOCK_CLICK", "applock_is_installed", isAppLockInstalled);
                return true;
            case R.id.MenuOnlineHelp:
                context.launchActivity(HelpActivity.newIntent(context));
                return true;
            case R.id.MenuMyVaults:
                context.launchActivity(VaultSettingsActivity.createIntent(context));
                return true;
            default:
                // Returning false reports the click as not handled by this listener.
                return false;
        }
    }

    public void onPrivateCloud() {
        context.launchActivity(PrivateCloudActivity.createIntent(context));
    }

    /**
     * isShowing is read before and after the update, so toolbar visibility is set only when the
     * controller goes from hidden to showing. Example: an update with exportCount 2 that makes it
     * show hides the toolbar, and later updates leave the toolbar alone.
     */
    public void onStatsChanged(final QueueCounts stats) {
        final boolean showedBefore = storageStats.isShowing();
        storageStats.update(stats);
        if (!showedBefore && storageStats.isShowing()) {
            view.setToolbarVisible(stats.exportCount <= 0);
        }
    }
}
