package unnamed;

import com.galtetor.app.App;
import com.galtetor.core.endpoints.payments.PaymentManager;
import com.getkeepsafe.cashier.Cashier;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import kotlin.Pair;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import com.squareup.otto.Subscribe;

/**
 * Handles interactions with account settings - managing registered emails.
 */
public class EmailSettingsPresenter extends LifecycleCallbacks {
    /**
     * view, accountManifest, premiumAspect, accountManager, paymentManager, cashier and
     * transactionSource are set once in the constructor and never reassigned.
     */
    private final AccountSettingsView view;
    private final AccountComponent accountManifest;
    private final PremiumState premiumAspect;
    private final AccountSession accountManager;
    private final PaymentManager paymentManager;
    private final Cashier cashier;
    private final TransactionSource<?> transactionSource;

    /**
     * Pulls every collaborator from the App-wide accessors; the longer constructor takes them as
     * arguments instead.
     */
    public EmailSettingsPresenter(AccountSettingsView view, TransactionSource transactionSource) {
        this(view, transactionSource, App.getAccount(), AccountManifestManager.getInstance().getStore(), App.getPremium(),
                App.getInstance().createLoader(App.getInstance()), App.getPaymentManager());
    }

    /**
     * Creates a new presenter attached to the given view.
     *
     * @param view The view to attach.
     */
    public EmailSettingsPresenter(AccountSettingsView view, TransactionSource transactionSource, AccountSession accountManager, AccountComponent accountManifest,
                                  PremiumState premiumAspect, Cashier cashier, PaymentManager paymentManger) {
        this.view = Preconditions.checkNotNull(view, "view");
        this.transactionSource = Preconditions.checkNotNull(transactionSource);
        this.accountManager = Preconditions.checkNotNull(accountManager, "account manager");
        this.accountManifest = Preconditions.checkNotNull(accountManifest, "account manifest");
        this.premiumAspect = Preconditions.checkNotNull(premiumAspect, "premium aspect");
        this.cashier = Preconditions.checkNotNull(cashier, "Cashier");
        this.paymentManager = Preconditions.checkNotNull(paymentManger);
    }

    @Override
    public void onShow() {
        App.getAnalytics().track("SETTINGS_EMAIL_VIEW");

        // Show the current emails and the status
        refreshEmails();
        // Runs on every show, so the plan label and day count follow plan changes made while the
        // screen was hidden.
        updateAccountLimit();

        // Only shown if the user can still buy premium
        AccountFeatures accountFeatures = accountManifest.getAccountFeatures();
        PlanType plan = accountFeatures.getPlan();
        // The flag is true only if premium can still be bought, the account was not invited, and
        // the plan is BASIC or TRIAL. Any other plan clears it.
        view.setLoading(AlbumKindResolver.getKind().canBuyPremium() && !accountFeatures.isInvited() &&
                (plan == PlanType.BASIC || plan == PlanType.TRIAL));

        // Register for content events
        BusProvider.register(this);

        // Show the account's username (family vault only)
        if (AlbumKindResolver.getKind() == AppType.FAMILY_VAULT) {
            // The vault user is only read for FAMILY_VAULT, so other kinds never depend on it.
            // The vault user name is the account's display name (see VaultManager.changeVaultUsername).
            view.showUsername(accountManifest.getUserSettings().getDisplayName());
        }
    }

    @Override
    public void onHide() {
        // Counterpart of the registration call in onShow, so the handlers at the bottom only run
        // between show and hide.
        BusProvider.unregister(this);
    }

    private void updateAccountLimit() {
        // -1 is passed to the view when no day count applies. That covers plans outside the
        // switch, paying plans without an active trial, and counts that are not available.
        int daysLeft = -1;
        PlanType plan = accountManager.getPlanType();
        switch (plan) {
            case PAYING:
            case FREE_PREMIUM:
            case PAYING_UNLIMITED:
                // For paying plans a day count is shown only while a trial is still active.
                if (premiumAspect.isTrialActive()) {
                    Optional<Long> daysLeftOptional = premiumAspect.getPremiumDaysLeft();
                    if (daysLeftOptional.isPresent()) {
                        daysLeft = daysLeftOptional.get().intValue();
                    }
                }
                break;
            case TRIAL:
                if (premiumAspect.getTrialDaysLeft().isPresent()) {
                    daysLeft = premiumAspect.getTrialDaysLeft().get();
                }
                break;
        }
        // Reads the plan again instead of reusing the switch value.
        view.showAccountType(accountManager.getPlanType(), daysLeft);
    }

    /**
     * Adds a new email to the account settings.
     */
    public void addEmail(String email) {
        // On success the view refreshes before the email list. On failure the view shows its
        // restore error and the list is left as it was.
        // An address the account already has is not added again.
        if (!accountManifest.findEmail(email).isPresent()
                && AccountComponent.lookupEmail(accountManifest, email) != null) {
            App.getAnalytics().track("EMAIL_ADD");

            view.refresh();
            refreshEmails();
        } else {
            view.showRestoreError();
        }
    }

    /**
     * Resends an email verification in case the user made a typing mistake.
     */
    public void resendVerification(String email) {
        Optional<EmailAddress> emailOptional = accountManifest.findEmail(email);
        // If the address is unknown or the reset is refused, nothing happens and the user sees no
        // message.
        if (emailOptional.isPresent() && emailOptional.get().resetVerification()) {
            App.getAnalytics().track("EMAIL_RESEND_VERIFICATION");
            // Posted through runOnMain because the view may only change there.
            AppExecutors.runOnMain(view::showRestoreSuccess);
        }
    }

    /**
     * Removes an email if possible.
     *
     * @param email The email to remove.
     */
    public void removeEmail(String email) {
        Optional<EmailAddress> emailOptional = accountManifest.findEmail(email);
        if (emailOptional.isPresent() && emailOptional.get().markDeleted()) {
            App.getAnalytics().track("EMAIL_REMOVE");

            // The dialog is dismissed only after a successful removal. refreshEmails posts its own
            // view update.
            AppExecutors.runOnMain(view::dismissDialog);
            refreshEmails();
        }
    }

    /**
     * Marks a verified email as the primary.
     *
     * @param email The email address to promote.
     */
    public void makePrimary(String email) {
        Optional<EmailAddress> emailOptional = accountManifest.findEmail(email);
        // If promotion fails, nothing is tracked or shown. The same holds for editEmail below.
        if (emailOptional.isPresent() && emailOptional.get().promoteToPrimary()) {
            App.getAnalytics().track("EMAIL_MAKE_PRIMARY");

            refreshEmails();
        }
    }

    /**
     * Sets the email to a new address.
     *
     * @param email    The email to change.
     * @param newEmail The new email to set for the given email.
     */
    public void editEmail(String email, String newEmail) {
        Optional<EmailAddress> emailOptional = accountManifest.findEmail(email);
        if (emailOptional.isPresent() && emailOptional.get().changeEmail(newEmail)) {
            App.getAnalytics().track("EMAIL_EDIT");

            refreshEmails();
        }
    }

    /**
     * Restores previously made purchases.
     */
    public void restorePurchases() {
        // Cleared again in showRestoreResult, whether or not anything was restored.
        view.setPremiumVisible(true);
        App.getAnalytics().track("TRANSACTION_RESTORE_START");
        paymentManager.observeInventory(cashier)
                .compose(transactionSource.<Pair<String, VerificationStatus>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .filter(result -> result.getSecond() == VerificationStatus.VALID)
                .firstOrDefault((Pair<String, VerificationStatus>) null)
                .onErrorReturn(error -> null)
                .subscribe(this::handleRestoreResult);
    }

    void handleRestoreResult(Pair<String, VerificationStatus> result) {
        // A null result means nothing valid was restored.
        if (result == null) {
            App.getAnalytics().track("TRANSACTION_NOT_RESTORED");
        } else {
            try {
                App.getAnalytics().track("TRANSACTION_RESTORED");
                // Blocks for up to 5 seconds so the store can sync the restored purchase before
                // the result is shown. If interrupted, the wait ends early and the result is still
                // shown.
                AccountManifestManager.getInstance().getStore().awaitSync(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // Do nothing.
            }
        }

        AppExecutors.runOnMain(() -> showRestoreResult(result));
    }

    void showRestoreResult(Pair<String, VerificationStatus> result) {
        view.setPremiumVisible(false);
        // The add-email control shows only after a successful restore.
        view.setAddEmailVisible(result != null);
    }

    private void refreshEmails() {
        // Expects at least one email. With an empty list, next() would throw
        // NoSuchElementException.
        Iterator<EmailAddress> iterator = accountManifest.getEmails().iterator();
        // The first email counts as primary and is shown apart from the rest.
        EmailAddress primary = iterator.next();
        List<PinStatusSnapshot> items = new ArrayList<>();

        while (iterator.hasNext()) {
            items.add(PinStatusSnapshot.from(iterator.next()));
        }

        AppExecutors.runOnMain(() -> showEmails(primary, items));
    }

    void showEmails(EmailAddress primary, List<PinStatusSnapshot> emails) {
        view.showAccount(PinStatusSnapshot.from(primary));
        view.showAccountItems(emails);
    }

    public void openAccountStatus(BaseLockActivity activity) {
        activity.launchActivity(UpsellIntents.defaultUpsellIntent(activity, "account_status"));
    }

    public void setAccountName(String accountName) {
        VaultManager.changeVaultUsername(accountName);
        view.showUsername(accountName);
    }

    @Subscribe
    public void onItemUpdated(ItemManifestSnapshot message) {
        // Any item update, addition or deletion rebuilds the whole email list.
        refreshEmails();
    }

    @Subscribe
    public void onItemAdded(ItemManifestGroup message) {
        refreshEmails();
    }

    @Subscribe
    public void onItemDeleted(ItemManifestBatch message) {
        refreshEmails();
    }
}
