/*
 * Gives each user property the key string that collectors receive through
 * Analytics.addUserProperty. Keys mix underscores and spaces, as in "install_date" and "album
 * count", so changing one renames the reported property.
 */
package unnamed

enum class UserProperty(@JvmField val key: String){
    INSTALL_DATE("install_date"),
    ALBUM_COUNT("album count"),
    TOTAL_PHOTOS("total photos"),
    TOTAL_VIDEOS("total videos"),
    ACCOUNT_STATUS("account status"),
    ACCOUNT_STATUS_SERVER("account status server"),
    TRIAL_DAYS("trial days"),
    PREMIUM("has premium"),
    BUCKET("bucket"),
    SPACE_SAVED("space_saved"),
    SPACE_SAVED_PCT("space_saved_pct"),
    SPACE_SAVER_ENABLED("space_saver_enabled"),
    FREE_DISK_SPACE("free disk space"),
    EXTERNAL_STORAGE_REMOVABLE("external storage removable"),
    PRIVATE_CLOUD_ENABLED("private cloud enabled");
}
