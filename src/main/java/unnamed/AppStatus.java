/*
 * There are five startup outcomes, and every value except NORMAL names one specific thing that is
 * missing or unavailable.
 */
package unnamed;

/**
 * What App.onCreate found about storage, the vault folder and the keys; FrontDoorActivity routes on it.
 */
public enum AppStatus {
  NORMAL,
  NO_STORAGE_PERMISSION,
  EXTERNAL_STORAGE_NOT_AVAILABLE,
  APP_ROOT_MISSING,
  SERVICE_UNAVAILABLE
}
