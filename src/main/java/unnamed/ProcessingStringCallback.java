/*
 * Rx action that stores each emitted value as the import activity's storage name.
 */
package unnamed;

import com.galtetor.app.importexport.view.ImportContentUriProcessingActivity;
import rx.functions.Action1;

public final class ProcessingStringCallback implements Action1 {
    private final ImportContentUriProcessingActivity activity;

    private ProcessingStringCallback(ImportContentUriProcessingActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(ImportContentUriProcessingActivity activity) {
        return new ProcessingStringCallback(activity);
    }

    @Override
    public void call(Object value) {
        // Emissions must be strings or null, otherwise the cast throws ClassCastException.
        activity.setStorageName((String) value);
    }
}
