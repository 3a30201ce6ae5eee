package unnamed;

import com.galtetor.app.App;

/**
 * Handles the break-in alerts setting and the list of recorded attempts.
 */
public class BreakinAlertsPresenter extends LifecycleCallbacks implements BreakInAttemptListener {
    private final BaseLockActivity activity;
    private final AccountSession accountManager;
    private final FileCallback view;
    private final BreakInAlertPrefs settings;
    private final BreakinLogDao alertsModel;

    /**
     * Creates a new presenter attached to the given view.
     *
     * @param view The view to attach.
     */
    public BreakinAlertsPresenter(BaseLockActivity activity, FileCallback view) {
        this(activity, App.getAccount(), view);
    }

    public BreakinAlertsPresenter(BaseLockActivity activity, AccountSession accountManager, FileCallback view) {
        this.view = Preconditions.checkNotNull(view, "view");
        // Settings and the alert log are both built from the activity.
        this.settings = new BreakInAlertPrefs(activity);
        this.activity = Preconditions.checkNotNull(activity, "activity");
        this.alertsModel = new BreakinLogDao(activity);
        this.accountManager = Preconditions.checkNotNull(accountManager, "account manager");
    }

    public void onAlertsClicked() {
        // Toggles only if the account has BREAKIN_ALERTS; otherwise the upgrade prompt is shown
        // instead.
        UpgradeDialogs.runOrShowUpgrade(activity, Feature.BREAKIN_ALERTS, this::toggleAlerts);
    }

    /**
     * Toggles the switch status between activated and deactivated.
     */
    void toggleAlerts() {
        settings.setBreakInAlertEnabled(!settings.isBreakInAlertEnabled());
        updateView();
    }

    @Override
    public void onShow() {
        // The log must be open before updateView queries it.
        alertsModel.open();
        updateView();
    }

    @Override
    public void onHide() {
        // All attempts are marked read before the log closes, so nothing seen here stays unread.
        alertsModel.markAllRead();
        alertsModel.close();
    }

    @Override
    public void onAttemptDismissed(BreakinAttempt breakin) {
        // Deletes the record only; the shown list is not reloaded here.
        alertsModel.deleteBreakin(breakin);
    }

    @Override
    public void onAttemptOpened(BreakinAttempt breakin) {
        view.onFileReady(breakin.file, breakin.name);
    }

    /**
     * Resets the view and deletes all images.
     */
    public void reset() {
        alertsModel.deleteAll();
        // Null clears the shown list.
        view.onItemsLoaded(null);
    }

    private void updateView() {
        // The list shows only when the pref and the feature are both on, and holds at most 15
        // recent attempts. Otherwise the view gets null.
        boolean enabled = settings.isBreakInAlertEnabled() && accountManager.hasFeature(Feature.BREAKIN_ALERTS);

        view.setAlertsEnabled(enabled);
        view.onItemsLoaded(enabled ? alertsModel.queryRecent(15) : null);
    }
}
