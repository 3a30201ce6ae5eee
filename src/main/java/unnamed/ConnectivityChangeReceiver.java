/*
 * On each connectivity broadcast, re-reads the full status from its monitor, logs it and pushes it
 * into the monitor's relay for observers.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ConnectivityChangeReceiver extends BroadcastReceiver {

  final NetworkStatusMonitor monitor;

  ConnectivityChangeReceiver(NetworkStatusMonitor monitor) {
    this.monitor = monitor;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    NetworkStatus newStatus = monitor.readNetworkStatus();
    Logger.log("Network status changed: %s", newStatus);
    monitor.statusSubject.call(newStatus);
  }
}
