/*
 * Tracks device connectivity and the backup-on-Wi-Fi preference as a stream of NetworkStatus
 * values. The constructor registers a ConnectivityChangeReceiver and seeds a BehaviorRelay with
 * the current status, so subscribers and getLatestStatus always find a value. Each broadcast and
 * each setBackupOnWifi call reads a fresh status through readNetworkStatus and pushes it into the
 * same relay.
 */
package unnamed;

import com.jakewharton.rxrelay.BehaviorRelay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.preference.PreferenceManager;
import rx.Observable;

public class NetworkStatusMonitor {
  private final Context context;
  /**
   * Package-visible so ConnectivityChangeReceiver can push into it; as a BehaviorRelay it replays
   * the last status to each new subscriber.
   */
  final BehaviorRelay<NetworkStatus> statusSubject = BehaviorRelay.create();

  private final BroadcastReceiver connectivityReceiver = new ConnectivityChangeReceiver(this);

  @SuppressWarnings("unused")
  public NetworkStatusMonitor(Context context) {
    this.context = context;
    this.context.registerReceiver(connectivityReceiver,
        new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    // Seeding here means the relay holds a value once construction finishes.
    statusSubject.call(readNetworkStatus());
  }

  @SuppressWarnings("unused")
  public Observable<NetworkStatus> observeStatus() {
    // serialize keeps emissions in order when the broadcast receiver and setBackupOnWifi push from
    // different threads.
    return statusSubject.asObservable().serialize();
  }

  @SuppressWarnings("unused")
  public NetworkStatus getLatestStatus() {
    // Returns at once with the relay's current value, which the constructor has already set.
    return observeStatus().toBlocking().first();
  }

  @SuppressWarnings("unused")
  public void setBackupOnWifi(boolean newValue) {
    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    // apply updates the in-memory preferences immediately, so the status read next already carries
    // the new value.
    sharedPreferences.edit().putBoolean("pref_backup_on_wifi", newValue).apply();
    statusSubject.call(readNetworkStatus());
  }

  final NetworkStatus readNetworkStatus() {
    boolean mobileConnected = false;
    boolean wifiConnected = false;

    ConnectivityManager connectivityManager =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    // On Lollipop and later every network is scanned and results are ORed, e.g. two Wi-Fi networks
    // with one connected give wifiConnected true.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      Network[] networks = connectivityManager.getAllNetworks();

      for (Network network : networks) {
        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
        // Networks whose info is null are skipped, leaving the flags unchanged.
        if (networkInfo != null) {
          int type = networkInfo.getType();

          if (type == ConnectivityManager.TYPE_MOBILE) {
            //noinspection ConstantConditions
            mobileConnected |= networkInfo.isConnected();
          } else if (type == ConnectivityManager.TYPE_WIFI) {
            //noinspection ConstantConditions
            wifiConnected |= networkInfo.isConnected();
          }
        }
      }
    } else {
      // Older releases query one NetworkInfo per type; a null info leaves that flag false.
      NetworkInfo mobileNetworkInfo =
          connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
      NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

      if (mobileNetworkInfo != null) {
        //noinspection ConstantConditions
        mobileConnected = mobileNetworkInfo.isConnected();
      }

      if (wifiNetworkInfo != null) {
        //noinspection ConstantConditions
        wifiConnected = wifiNetworkInfo.isConnected();
      }
    }

    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    // Backup-on-Wi-Fi defaults to true when the preference was never written.
    boolean shouldBackupOnWifi = sharedPreferences.getBoolean("pref_backup_on_wifi", true);

    return new NetworkStatus(mobileConnected, wifiConnected, shouldBackupOnWifi);
  }
}
