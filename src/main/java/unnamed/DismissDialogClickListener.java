/*
 * Stateless dialog button listener that passes the dialog and pressed button to the import
 * activity's static dismissDialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.galtetor.app.importexport.view.ImportContentUriProcessingActivity;

public final class DismissDialogClickListener implements DialogInterface.OnClickListener {

    /**
     * Holding no state, one shared instance serves every dialog, so getInstance never allocates.
     */
    private static final DismissDialogClickListener INSTANCE = new DismissDialogClickListener();

    private DismissDialogClickListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ImportContentUriProcessingActivity.dismissDialog(dialog, which);
    }
}
