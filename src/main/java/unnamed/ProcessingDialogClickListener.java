/*
 * Dialog button listener bound to one import activity that hands the dialog and pressed button
 * index to its confirmExit.
 */
package unnamed;

import android.content.DialogInterface;

import com.galtetor.app.importexport.view.ImportContentUriProcessingActivity;

public final class ProcessingDialogClickListener implements DialogInterface.OnClickListener {
    private final ImportContentUriProcessingActivity activity;

    private ProcessingDialogClickListener(ImportContentUriProcessingActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns the plain interface type, so callers depend only on DialogInterface.OnClickListener.
     */
    public static DialogInterface.OnClickListener create(ImportContentUriProcessingActivity activity) {
        return new ProcessingDialogClickListener(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.confirmExit(dialog, which);
    }
}
