package unnamed;

import com.galtetor.app.importexport.view.ImportContentUriProcessingActivity;

public final class ProcessingStringCallback implements htv {
    private final ImportContentUriProcessingActivity activity;

    private ProcessingStringCallback(ImportContentUriProcessingActivity activity) {
        this.activity = activity;
    }

    public static htv create(ImportContentUriProcessingActivity activity) {
        return new ProcessingStringCallback(activity);
    }

    @Override
    public void call(Object value) {
        activity.setStorageName((String) value);
    }
}
