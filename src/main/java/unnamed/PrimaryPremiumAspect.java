package unnamed;

import android.content.Context;

import com.galtetor.app.App;
import com.galtetor.core.manifests.storage.StorageManifest;
import com.galtetor.core.manifests.storage.media.MediaManifest;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import rx.Single;

public class PrimaryPremiumAspect implements PremiumState {
    private Context context;
    private AccountFeatures settings;
    private LocalAccount billing;
    private Single<MediaManifest> manifest;
    private UserSettings clock;
    private SpaceSaver storageCheck;

    public PrimaryPremiumAspect(Context context,
                                AccountFeatures settings,
                                LocalAccount billing,
                                Single<MediaManifest> manifest,
                                UserSettings clock,
                                SpaceSaver storageCheck) {
        // Construction fails unless EntitlementManager reports static manifests.
        Preconditions.checkState(AlbumKindResolver.getKind().hasStaticManifests(), "PrimaryPremiumAspect requires a primary manifest.");
        this.context = context;
        this.settings = settings;
        this.billing = billing;
        this.manifest = manifest;
        this.clock = clock;
        this.storageCheck = storageCheck;
    }

    @Override
    public boolean shouldShowPaywall() {
        PlanType planType = settings.getPlan();
        // BASIC, TRIAL and NO_ADS show the paywall unless invited; other plans show it only with
        // two or fewer premium days left.
        if (planType == PlanType.BASIC || planType == PlanType.TRIAL || planType == PlanType.NO_ADS) {
            return !settings.isInvited();
        }
        return isTrialActive();
    }

    @Override
    public boolean shouldShowTrialPaywall() {
        final PlanType plan = settings.getPlan();
        // Only an uninvited TRIAL plan can see the trial paywall.
        if (plan != PlanType.TRIAL || settings.isInvited()) {
            return false;
        }

        if (settings.isTrialInProgress() && !settings.isHardDismissed()) {
            final Optional<Integer> daysLeft = getTrialDaysLeft();
            // During the trial it shows when at most one day is left; e.g. 36 hours truncates to 1
            // day.
            return daysLeft.isPresent() && daysLeft.get() <= 1 && !shouldDelayPaywall();
        }

        // After the trial ends it shows until hard-dismissed, subject to the delay check.
        return settings.isTrialEnded() && !settings.isHardDismissed() && !shouldDelayPaywall();
    }

    @Override
    public boolean isTrialPaywallDue() {
        // Due when fewer than 20 free-premium days remain and the progress hint is not dismissed.
        return getFreePremiumDaysLeft().isPresent() && getFreePremiumDaysLeft().get() < 20 && !SharedPrefs.isFreePremiumProgressHintDismissed(context);
    }

    @Override
    public Optional<Long> getFreePremiumDaysLeft() {
        if (settings.getPlan() == PlanType.FREE_PREMIUM) {
            Optional<Long> timeSinceLogin = settings.getTimeSinceLastLogin();
            // Free-premium days count only when time since last login is present and at most 30.
            if (timeSinceLogin.isPresent() && timeSinceLogin.get() <= 30L) {
                return settings.getDaysLeft();
            }
        }
        return Optional.absent();
    }

    @Override
    public Optional<Integer> getTrialDaysLeft() {
        if (billing.getState() == AccountState.VERIFIED) {
            long now = System.currentTimeMillis();
            long trialEndMillis = settings.getTrialEndMillis();
            long trialStatusTimeLeft = (trialEndMillis - now);
            boolean trialInProgress = now < trialEndMillis;

            if (trialInProgress
                    && settings.getTrialStatus() == TrialStatus.IN_PROGRESS
                    && !settings.isInvited()) {
                // toDays truncates, so 2.9 days left gives 2; max keeps the result from going
                // negative.
                long days = TimeUnit.MILLISECONDS.toDays(trialStatusTimeLeft);
                return Optional.of((int) Math.max(0, days));
            } else {
                return Optional.absent();
            }
        } else {
            // For an unverified account, a zero start time means no trial was recorded.
            if (settings.getTrialStartMillis() == 0) return Optional.absent();

            long days = TimeUnit.DAYS.toMillis(14L);
            long extensionDays = TimeUnit.DAYS.toMillis(14L);
            // The trial lasts 14 days plus a 14-day extension, so 28 days from start; after that
            // the result goes negative.
            long delta = settings.getTrialStartMillis() + days + extensionDays - System.currentTimeMillis();
            return Optional.of((int)TimeUnit.MILLISECONDS.toDays(delta));
        }
    }

    @Override
    public boolean isTrialActive() {
        // True when two or fewer premium days remain; TRIAL and BASIC plans never qualify.
        Optional<Long> daysLeft = getPremiumDaysLeft();
        return daysLeft.isPresent() && daysLeft.get() <= 2L;
    }

    @Override
    public boolean isTrialExpiring() {
        // Same check with a five-day window.
        Optional<Long> daysLeft = getPremiumDaysLeft();
        return daysLeft.isPresent() && daysLeft.get() <= 5L;
    }


    @Override
    public Optional<Long> getPremiumDaysLeft() {
        PlanType plan = settings.getPlan();
        // TRIAL and BASIC plans have no premium day count.
        if (plan == PlanType.TRIAL || plan == PlanType.BASIC) {
            return Optional.absent();
        }
        return settings.getDaysLeft();
    }

    @Override
    public boolean shouldShowRatingPrompt() {
        if (!isBasicTrial()) {
            return false;
        }
        Optional<Integer> count = SharedPrefs.getUpsellDowngradeOpenCount(context);
        Optional<Long> time = SharedPrefs.getUpsellDowngradeTime(context);
        if (count.isPresent() && time.isPresent()) {
            long diff = System.currentTimeMillis() - SharedPrefs.getUpsellDowngradeTime(context).get();
            // The prompt needs at least 15 opens and 30 days since the recorded downgrade time.
            if (SharedPrefs.getUpsellDowngradeOpenCount(context).get() >= 15
                    && diff >= TimeUnit.DAYS.toMillis(30)) {
                return true;
            }
        }

        // If count or time is missing, a downgrade is recorded so a later check has values to
        // compare.
        if (!time.isPresent() || !count.isPresent()) {
            SharedPrefs.recordUpsellDowngrade(context);
        }

        return false;
    }

    private boolean isBasicTrial() {
        return settings.getPlan() == PlanType.BASIC && settings.isTrialEnded();
    }

    public boolean shouldDelayPaywall() {
        // Decides whether the trial paywall is postponed; the outcome is reported to analytics.
        if (!App.getFeatureFlags().isEnabled(context, "delay-trial-paywall")) {
            return false;
        }

        final int files = (int) manifest.a().c(RecordsFromManifest.getInstance()).b(FileRecord.class).h().u().c();
        final int synced = (int) manifest.a().c(RecordsFromManifestB.getInstance()).b(FileRecord.class).b(UploadedMapper.getInstance()).h().u().c();
        final Map<String, String> extras = new HashMap<String, String>();

        try {
            // Fewer than 10 files always delays, before any other check.
            if (files < 10) {
                extras.put("reason", "no-files");
                extras.put("delay", String.valueOf(true));
                return true;
            }

            // With notifications on, more than 10 space saved, or more than 10 synced files when
            // space saving is off, ends the delay.
            if (clock.isNotificationsOn()) {
                if (storageCheck.isEnabled()) {
                    final int spaceSaved = storageCheck.spaceSavedFor((StorageManifest) manifest.b().a());
                    extras.put("space-saved", String.valueOf(spaceSaved));
                    if (spaceSaved > 10) {
                        extras.put("reason", "enough-space-saved");
                        extras.put("delay", String.valueOf(false));
                        return false;
                    }
                }
                else if (synced > 10) {
                    extras.put("reason", "enough-synced");
                    extras.put("delay", String.valueOf(false));
                    return false;
                }
            }

            final long installMillis = SharedPrefs.getInstallTimestamp(context);
            // -1 means no install time is stored, so the paywall is delayed and zero days are
            // reported.
            if (installMillis == -1) {
                extras.put("days", "0");
                extras.put("reason", "no-install-time");
                extras.put("delay", String.valueOf(true));
                return true;
            }

            final long deltaMillis = System.currentTimeMillis() - installMillis;
            final long days = TimeUnit.MILLISECONDS.toDays(deltaMillis);
            extras.put("days", String.valueOf(days));
            // Installs 14 or more days old pass; 13.9 days truncates to 13 and still delays.
            if (days >= 14) {
                extras.put("reason", "ok-checks");
                extras.put("delay", String.valueOf(false));
                return false;
            }

            extras.put("reason", "new-install");
            extras.put("delay", String.valueOf(true));
            return true;
        }
        catch (Throwable e) {
            extras.put("delay", String.valueOf(true));
            extras.put("reason", "ok-checks");
            throw e;
        }
        finally {
            // Every path past the flag check logs exactly one TRIAL_DELAY_PAYWALL event with the
            // extras collected.
            App.getAnalytics().logEvent("TRIAL_DELAY_PAYWALL", extras);
        }
    }

    @Override
    public boolean canUpgrade(boolean freeButtonVisible) {
        // Requires FREE_PREMIUM, a pending welcome dialog, and either the free button shown or
        // more than two app opens.
        return (freeButtonVisible || SharedPrefs.getAppOpenCount(context) > 2)
                && SharedPrefs.isWelcomeDialogRequired(context)
                && settings.getPlan() == PlanType.FREE_PREMIUM;
    }
}
