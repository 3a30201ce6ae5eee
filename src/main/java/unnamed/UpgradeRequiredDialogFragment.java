/*
 * Upgrade prompt dialog created with a source tag stored under FROM. Declining only logs an event.
 * Accepting logs an event and opens the default upsell screen through the lock activity, passing
 * the tag along.
 */
package unnamed;

import com.galtetor.app.R;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.galtetor.app.App;
import android.support.v7.app.AlertDialog;

public class UpgradeRequiredDialogFragment extends PrivateDialogFragment {

    public static UpgradeRequiredDialogFragment newInstance(String from) {
        Bundle args = new Bundle();
        // Kept in the fragment arguments so that onUpgradeClicked can read it back by the same
        // key.
        args.putString("FROM", from);

        UpgradeRequiredDialogFragment fragment = new UpgradeRequiredDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.setView(R.layout.upgrade_required_dialog);
        dialog.setNegativeButton(R.string.not_now, (dialogInterface, i) -> App.getAnalytics().track("UPGRADE_REQUIRED_LATER"));
        dialog.setPositiveButton(R.string.upgrade_now, (dialogInterface, i) -> onUpgradeClicked(dialogInterface, i));
        return dialog.create();
    }

    void onUpgradeClicked(DialogInterface dialogInterface, int i) {
        App.getAnalytics().track("UPGRADE_REQUIRED_YES");
        // The arguments field is set in onCreate, which runs before the dialog's buttons can be
        // tapped.
        startIntent(UpsellIntents.defaultUpsellIntent(getPrivateActivity(), (String) arguments.getArgument("FROM")));
    }
}
