/*
 * Immutable snapshot of mobile and Wi-Fi connectivity together with the backup-on-Wi-Fi setting.
 */
package unnamed;

public class NetworkStatus {
  public final boolean mobileConnected;
  public final boolean wifiConnected;
  public final boolean backupOnWifi;

  public boolean isBackupAllowed() {
    // With backupOnWifi only Wi-Fi counts; otherwise either link is enough, e.g. mobile only and
    // backupOnWifi false gives true.
    return backupOnWifi ? wifiConnected : mobileConnected || wifiConnected;
  }

  public NetworkStatus(boolean mobileConnected, boolean wifiConnected, boolean backupOnWifi) {
    this.mobileConnected = mobileConnected;
    this.wifiConnected = wifiConnected;
    this.backupOnWifi = backupOnWifi;
  }

  /**
   * The backupOnWifi flag is left out of this text.
   */
  @Override public String toString() {
    return "{" + "mobile data = " + mobileConnected + ", wifi = " + wifiConnected + "}";
  }
}
