package unnamed;

import com.galtetor.app.importexport.view.ImportContentUriProcessingActivity;

import java.util.List;

public final class ProcessingResultCallback implements htv {
    private final ImportContentUriProcessingActivity activity;

    private final List list;

    private ProcessingResultCallback(ImportContentUriProcessingActivity activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    public static htv create(ImportContentUriProcessingActivity activity, List list) {
        return new ProcessingResultCallback(activity, list);
    }

    @Override
    public void call(Object value) {
        activity.updateProgress(list, (QueueCounts) value);
    }
}
