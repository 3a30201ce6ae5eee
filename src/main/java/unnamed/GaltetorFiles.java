/*
 * Scans the legacy app directory for encrypted media and classifies file names by extension.
 * listChildren looks one level deep: it takes the visible subfolders, then the regular files
 * directly inside each, then keeps only .ksd, .hid, .hid1 and .hid2 names. needsMigration uses
 * that scan as its last test, and listFolderItems turns the same stream into import tasks. Both
 * methods block the calling thread until the scan finishes.
 */
package unnamed;

import rx.Observable;
import com.galtetor.app.App;

import java.io.File;
import java.util.Collection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GaltetorFiles {
  // optional numeric prefix, then the base name, then a .ksd/.hid/.hid1/.hid2 extension
  private static final Pattern NAME_PATTERN = Pattern.compile("^(?:\\d+\\.)?(.+).(?:ksd|hid[12]?)$");

  /**
   * Returns true only for the PHOTOS app kind when the primary location is not flagged as
   * migrated, none of its four manifest files exist, and the legacy directory holds at least one
   * encrypted file. The && chain short-circuits, so the directory scan runs only after every flag
   * and file check has passed.
   */
  public static boolean needsMigration() {
    if (AlbumKindResolver.getKind() != AppType.PHOTOS) {
      return false;
    }

    MigrationPrefs prefs = new MigrationPrefs(App.getInstance());
    boolean primaryMigrated = prefs.isPreManifestV3Migrated(MediaManifestType.PRIMARY.getId());

    return !primaryMigrated
        && !MediaManifestType.PRIMARY.getManifestFile().exists()
        && !MediaManifestType.PRIMARY.getBackupManifestFile().exists()
        && !MediaManifestType.PRIMARY.getLegacyManifestFile().exists()
        && !MediaManifestType.PRIMARY.getLegacyManifestJsonFile().exists()
        && !listChildren(MediaManifestType.PRIMARY.getLegacyAppDirectory()).isEmpty()
        .toBlocking().single();
  }

  /**
   * Strips an optional numeric prefix and the encrypted extension. For example,
   * "12.photo.jpg.hid1" gives "photo.jpg". A name that does not match, such as "notes.txt", is
   * returned unchanged.
   */
  public static String getBaseName(File file) {
    String name = file.getName();
    Matcher matcher = NAME_PATTERN.matcher(name);
    return matcher.find() ? matcher.group(1) : name;
  }

  public static boolean isEncryptedName(String name) {
      return isKsdName(name) || isHidName(name);
  }

  public static boolean isKsdName(String name) {
      return name.endsWith(".ksd");
  }

  public static boolean isHidName(String name) {
      return name.endsWith(".hid") || name.endsWith(".hid1") || name.endsWith(".hid2");
  }

  public static Collection<StorageTask> listFolderItems(String folderId, File legacyFolder) {
    return listChildren(legacyFolder)
        .map(StorageItemMapper.create(folderId))
        .toList()
        .toBlocking()
        .single();
  }

  /**
   * Files lying directly in legacyFolder are not included. An unlistable folder yields an empty
   * stream.
   */
  private static Observable<File> listChildren(File legacyFolder) {
    File[] children = legacyFolder.listFiles(VisibleDirectoryFilter.get());
    return children == null
        ? Observable.<File>empty()
        : Observable.from(children)
        .flatMap(FileListMapper.get())
        .filter(EncryptedNameMapper.get());
  }
}
