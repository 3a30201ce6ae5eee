/*
 * Activity callbacks the album list uses to open albums and report status.
 */
package unnamed;

import android.os.Bundle;

public interface AlbumListHost {
  void openAlbum(Bundle paramBundle);

  void showMessage(String paramString);

  void hideLoading();

  void showLoading();
}
