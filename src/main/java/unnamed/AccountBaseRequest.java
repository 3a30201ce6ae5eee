/*
 * Base for account records kept in an account component's synced manifest, each carrying server
 * values keyed by number. Building one from an AccountType stores the type's id under key 4, the
 * only key getServerKeys reports; the other constructors take an existing value map, optionally
 * with a dirty flag.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.galtetor.app.App;

import java.util.Map;

public abstract class AccountBaseRequest extends ManifestItem2<AccountBaseRequest> {
  /**
   * Both statics are taken from the App instance when the class first loads, so the app must exist
   * by then.
   */
  protected static final Context appContext = App.getInstance();
  protected static final SharedPreferences accountPrefs = appContext.getSharedPreferences("com.brivelor.safe.accounts", 0);
  private static final long[] requiredFeatures = {4L};

  @Override
  protected SyncedManifest getManifest() {
    return getAccountComponent();
  }

  AccountBaseRequest(AccountComponent accountComponent, AccountType accountType) {
    super(accountComponent);
    setServerValue(4L, accountType.getType());
  }

  AccountBaseRequest(AccountComponent accountComponent, Map<Long, Object> serverValues) {
    super(accountComponent, serverValues);
  }

  AccountBaseRequest(AccountComponent accountComponent, Map<Long, Object> serverValues, boolean isDirty) {
    super(accountComponent, serverValues, isDirty);
  }

  @Override
  protected long[] getServerKeys() {
    return requiredFeatures;
  }

  protected AccountComponent getAccountComponent() {
    // Calls the superclass directly; going through this class's getManifest would loop back here.
    return (AccountComponent) super.getManifest();
  }

  protected LocalAccount getLocalAccount() {
    return getAccountComponent().getLocalAccount();
  }
}
