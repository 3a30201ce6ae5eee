package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import timber.log.Timber;

/**
 * Builds and shows the app's dialogs. A title or message of -1 is left out. Dialogs that take
 * input hold one EditText with the id dialog_input_text (2131624364); callers replace the positive
 * button's listener to read it. Every show returns null when the window is gone
 * (BadTokenException) instead of throwing.
 */
public final class DialogUtils {
    /** ViewIds.dialog_input_text: the text field of every input dialog. */
    public static final int INPUT_ID = 2131624364;

    private DialogUtils() {
    }

    private static AlertDialog.Builder builder(Context context, int title, CharSequence message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (title != -1) {
            builder.setTitle(title);
        }
        if (message != null) {
            builder.setMessage(message);
        }
        return builder;
    }

    private static CharSequence text(Context context, int message, Object... formatArgs) {
        if (message == -1) {
            return null;
        }
        return formatArgs.length == 0 ? context.getText(message) : context.getString(message, formatArgs);
    }

    private static AlertDialog show(AlertDialog.Builder builder) {
        AlertDialog dialog = builder.create();
        try {
            dialog.show();
        } catch (WindowManager.BadTokenException e) {
            Timber.e(e, "error showing dialog");
            return null;
        }
        return dialog;
    }

    // Message dialogs: one OK button that closes the dialog.

    public static AlertDialog showMessageDialog(Context context, int title, int message) {
        return show(builder(context, title, text(context, message)).setPositiveButton(android.R.string.ok, null));
    }

    public static AlertDialog showMessageDialog(Context context, int message) {
        return showMessageDialog(context, -1, message);
    }

    public static AlertDialog showMessage(Context context, int title, int message) {
        return showMessageDialog(context, title, message);
    }

    public static AlertDialog showAlert(Context context, int title, int message) {
        return showMessageDialog(context, title, message);
    }

    public static AlertDialog showError(Context context, int title, int message, Object... formatArgs) {
        return show(builder(context, title, text(context, message, formatArgs)).setPositiveButton(android.R.string.ok, null));
    }

    /** The OK button runs retry; Cancel only closes. */
    public static AlertDialog showErrorWithRetry(Context context, int title, int message, Object arg1, Object arg2,
                                                 DialogInterface.OnClickListener retry) {
        return show(builder(context, title, text(context, message, arg1, arg2))
                .setPositiveButton(android.R.string.ok, retry)
                .setNegativeButton(android.R.string.cancel, null));
    }

    public static AlertDialog showErrorDialog(Context context, int title, int message, Object arg1, Object arg2,
                                              DialogInterface.OnClickListener listener) {
        return showErrorWithRetry(context, title, message, arg1, arg2, listener);
    }

    /** The OK button runs listener (null only closes). */
    public static AlertDialog showAlertDialog(Context context, DialogInterface.OnClickListener listener) {
        return show(new AlertDialog.Builder(context).setPositiveButton(android.R.string.ok, listener));
    }

    /** listener runs whenever the dialog closes. */
    public static AlertDialog showCompletionDialog(Context context, DialogInterface.OnDismissListener listener) {
        return show(new AlertDialog.Builder(context)
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(listener));
    }

    // Confirm dialogs: OK and Cancel; callers set what OK does.

    public static AlertDialog showConfirmDialog(Context context, int title, int message) {
        return show(builder(context, title, text(context, message))
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null));
    }

    public static AlertDialog showConfirmationDialog(Context context, int title, int message) {
        return showConfirmDialog(context, title, message);
    }

    public static AlertDialog createConfirmDialog(Context context, int title, int message) {
        return showConfirmDialog(context, title, message);
    }

    public static AlertDialog createConfirmDialog(Context context, CharSequence message) {
        return show(builder(context, -1, message)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null));
    }

    public static AlertDialog showConfirm(Context context, String message) {
        return createConfirmDialog(context, message);
    }

    public static AlertDialog showSingleChoiceDialog(Context context, int title, ListAdapter adapter, int checkedItem,
                                                     DialogInterface.OnClickListener listener) {
        return show(builder(context, title, null)
                .setSingleChoiceItems(adapter, checkedItem, listener)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null));
    }

    // Input dialogs.

    private static AlertDialog inputDialog(Context context, int title, int message, boolean password) {
        EditText input = new EditText(context);
        input.setId(INPUT_ID);
        input.setSingleLine(true);
        if (password) {
            input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        return show(builder(context, title, text(context, message))
                .setView(input)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null));
    }

    public static AlertDialog showInputDialog(Context context, int title, int message) {
        return inputDialog(context, title, message, false);
    }

    public static AlertDialog createInputDialog(Context context, int title, int message) {
        return inputDialog(context, title, message, false);
    }

    public static AlertDialog createDialog(Context context, int title, int message) {
        return inputDialog(context, title, message, false);
    }

    public static AlertDialog showTextDialog(Context context, int title, int message) {
        return inputDialog(context, title, message, false);
    }

    public static AlertDialog showEditTextDialog(Context context, int title, int message) {
        return inputDialog(context, title, message, false);
    }

    public static AlertDialog showPasswordDialog(Context context, int title, int message) {
        return inputDialog(context, title, message, true);
    }

    // Progress dialogs: a spinner and a message; they can't be cancelled, callers dismiss them.

    public static AlertDialog showProgress(Context context, CharSequence message) {
        LinearLayout layout = new LinearLayout(context);
        int padding = DisplayUtils.dpToPx(context, 24);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        TextView messageView = new TextView(context);
        messageView.setPadding(padding, 0, 0, 0);
        messageView.setText(message);
        layout.addView(messageView);
        return show(new AlertDialog.Builder(context).setView(layout).setCancelable(false));
    }

    public static AlertDialog showProgressDialog(Context context, int message) {
        return showProgress(context, context.getText(message));
    }

    public static void dismiss(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // The window was already gone.
                Timber.w(e, "error dismissing dialog");
            }
        }
    }

    public static void dismissSafely(Dialog dialog) {
        dismiss(dialog);
    }

    // Dialog fragments: a fragment shown after the activity saved its state is dropped.

    public static void showDialogFragment(FragmentActivity activity, DialogFragment fragment, String tag) {
        try {
            fragment.show(activity.getSupportFragmentManager(), tag);
        } catch (IllegalStateException e) {
            Timber.w(e, "error showing dialog fragment %s", tag);
        }
    }

    public static void showDialog(FragmentActivity activity, DialogFragment fragment, String tag) {
        showDialogFragment(activity, fragment, tag);
    }

    public static void show(FragmentActivity activity, DialogFragment fragment, String tag) {
        showDialogFragment(activity, fragment, tag);
    }

    // Styling of a shown dialog: its buttons take the theme's accent colour.

    public static void styleDialog(AlertDialog dialog, Context context) {
        int color = DisplayUtils.resolveThemeAttribute(context, android.R.attr.colorAccent);
        for (int which : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            Button button = dialog.getButton(which);
            if (button != null) {
                button.setTextColor(color);
            }
        }
    }

    public static void bind(AlertDialog dialog, Context context) {
        styleDialog(dialog, context);
    }

    public static void showDialogSafely(AlertDialog dialog, Context context) {
        styleDialog(dialog, context);
    }
}
