/*
 * One way of deleting media: the delete itself, a confirmation dialog for a given count, and a
 * label.
 */
package unnamed;

import android.app.Activity;

import java.util.Collection;
import android.support.v7.app.AlertDialog;

public interface DeleteStrategy {
    boolean performDelete(Collection<MediaItem> items);
    AlertDialog createConfirmDialog(Activity activity, int itemCount);
    int getLabelResId();
}
