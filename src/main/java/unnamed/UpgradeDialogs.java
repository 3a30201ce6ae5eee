package unnamed;

import android.app.Activity;

import com.galtetor.app.App;

public final class UpgradeDialogs {

  public static void showUpgradeRequired(Activity activity, Feature feature) {
    // The dialog appears only when premium is enabled; otherwise the call does nothing. It is
    // posted to the main thread.
    if (App.getPremium().isEnabled()) {
      AppExecutors.runOnMain(UpgradeDialogRunnable.create(activity, feature.name()));
    }
  }

  public static void runOrShowUpgrade(Activity activity, Feature feature, Runnable ifPremium) {
    runOrShowUpgradeFor(activity, App.getAccount(), feature, ifPremium);
  }

  public static void runOrShowUpgradeFor(Activity activity, AccountSession accountSession,
      Feature feature, Runnable ifPremium) {
    Preconditions.checkNotNull(activity);
    Preconditions.checkNotNull(feature);
    Preconditions.checkNotNull(accountSession);
    Preconditions.checkNotNull(ifPremium);

    boolean premium = accountSession.hasAccess(feature);
    // Users whose album kind cannot buy premium get the action run anyway, never an upgrade
    // prompt.
    if (premium || !AlbumKindResolver.getKind().canBuyPremium()) {
      ifPremium.run();
    } else {
      showUpgradeRequired(activity, feature);
    }
  }

}
