/*
 * Cancel handler for the preparing-files progress dialog. When the dialog is cancelled, it calls
 * reset on every media item in the collection it was created with.
 */
package unnamed;

import android.content.DialogInterface;

import java.util.Collection;

final class ProgressCancelListener implements DialogInterface.OnCancelListener {
  private final Collection collection;

  private ProgressCancelListener(Collection collection) {
    this.collection = collection;
  }

  public static DialogInterface.OnCancelListener create(Collection collection) {
    return new ProgressCancelListener(collection);
  }

  @Override
  public void onCancel(DialogInterface di) {
    for (MediaItem item : (Collection<MediaItem>) collection) {
      item.reset();
    }
  }
}
