/*
 * checkState tells a present root folder from a new install and from a folder that vanished. It
 * uses a SharedPrefs flag that prepareRoot sets once the folder exists. After prepareRoot has run,
 * a missing folder is reported as vanished, not as new.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/**
 * Tells whether the vault root folder was removed behind the app's back, and makes it.
 */
public final class RootDirChecker {

  private RootDirChecker() {
  }

  public static RootDirState checkState(Context context, File rootDir) {
    if (rootDir.isDirectory()) {
      return RootDirState.PRESENT;
    }
    // A plain file at rootDir also counts as absent here.
    return SharedPrefs.hasInstalledRootDirectory(context) ? RootDirState.MISSING_GALTETOR : RootDirState.FRESH_INSTALL;
  }

  /**
   * Makes the folder with a .nomedia file, so the gallery does not index it.
   *
   * @return false when the folder could not be made
   */
  public static boolean prepareRoot(Context context, File rootDir) {
    if (!rootDir.isDirectory() && !rootDir.mkdirs()) {
      Logger.error("Could not create root dir %s", rootDir);
      return false;
    }
    try {
      // createNewFile leaves an existing .nomedia alone. A failure is only logged, and the folder
      // still counts as prepared.
      new File(rootDir, ".nomedia").createNewFile();
    } catch (IOException e) {
      Logger.warn(e, "Could not create .nomedia in %s", rootDir);
    }
    // The flag is set only once the folder exists, so a failed mkdirs never marks it installed.
    SharedPrefs.setInstalledRootDirectory(context);
    return true;
  }
}
