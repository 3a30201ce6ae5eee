/*
 * Rx action that reports queue progress to the import activity, pairing each emitted value with
 * the list captured at creation.
 */
package unnamed;

import com.galtetor.app.importexport.view.ImportContentUriProcessingActivity;

import java.util.List;
import rx.functions.Action1;

public final class ProcessingResultCallback implements Action1 {
    private final ImportContentUriProcessingActivity activity;

    private final List list;

    private ProcessingResultCallback(ImportContentUriProcessingActivity activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    public static Action1 create(ImportContentUriProcessingActivity activity, List list) {
        return new ProcessingResultCallback(activity, list);
    }

    @Override
    public void call(Object value) {
        // The raw Action1 receives Object, so each emission must be a QueueCounts or the cast
        // throws ClassCastException.
        activity.updateProgress(list, (QueueCounts) value);
    }
}
