package unnamed;

import android.app.Activity;

import java.util.Collection;

/**
 * One implementation per delete behaviour. getLabelResId returns a plurals resource id.
 */
public interface DeleteStrategy {
    boolean performDelete(Collection<MediaItem> items);
    acf createConfirmDialog(Activity activity, int itemCount);
    int getLabelResId();
}
