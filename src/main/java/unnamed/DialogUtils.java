/*
 * Every public method goes through a few private builders. builder sets the optional title and
 * message, text resolves a string resource and formats it when args are given, inputDialog adds
 * one single-line EditText, and show checks the context and shows the dialog. Many public names
 * only forward to another method with the same arguments. The fragment, keyboard and styling
 * helpers at the end work on a fragment, activity or dialog that is passed in.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galtetor.app.R;

import timber.log.Timber;

/**
 * Builds and shows the app's dialogs. A title or message of -1 is left out. Dialogs that take
 * input hold one EditText with the id dialog_input_text (dialog_edit_text for showEditTextDialog,
 * confirm_input_text for createInputDialog and the titled createConfirmDialog, input_field for createDialog);
 * callers replace the positive button's listener to read it, which keeps the dialog open. Every
 * show returns null when nothing was shown: the activity is finishing or its window is gone
 * (BadTokenException).
 */
public final class DialogUtils {

    private DialogUtils() {
    }

    private static boolean canShow(Context context) {
        // A null context or a finishing activity means no dialog; a context that is not an
        // Activity passes the check.
        return context != null && !(context instanceof Activity && ((Activity) context).isFinishing());
    }

    private static AlertDialog.Builder builder(Context context, int title, CharSequence message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Only -1 means no title; any other value goes to setTitle as a resource id.
        if (title != -1) {
            builder.setTitle(title);
        }
        // Unlike the title, the message is already resolved text, so null rather than -1 leaves it
        // out.
        if (message != null) {
            builder.setMessage(message);
        }
        return builder;
    }

    private static CharSequence text(Context context, int message, Object... formatArgs) {
        if (message == -1) {
            return null;
        }
        // Without args, getText keeps the styling of the resource; with args, getString formats
        // them in and returns plain text.
        return formatArgs.length == 0 ? context.getText(message) : context.getString(message, formatArgs);
    }

    private static AlertDialog show(AlertDialog.Builder builder) {
        if (!canShow(builder.getContext())) {
            return null;
        }
        AlertDialog dialog = builder.create();
        try {
            // The failure is logged through Timber and returned as null, so callers check the
            // result before using the dialog.
            dialog.show();
        } catch (WindowManager.BadTokenException e) {
            Timber.e(e, "error showing dialog");
            return null;
        }
        return dialog;
    }

    // Message dialogs: one OK button that closes the dialog.

    public static AlertDialog showMessageDialog(Context context, int title, int message) {
        // A null listener on the positive button makes it only close the dialog.
        return show(builder(context, title, text(context, message)).setPositiveButton(android.R.string.ok, null));
    }

    /** A message with OK and Cancel; the caller handles OK. */
    public static AlertDialog showMessageDialog(Context context, int message) {
        return showConfirmDialog(context, -1, message);
    }

    /**
     * showMessage and showAlert are aliases for the titled showMessageDialog.
     */
    public static AlertDialog showMessage(Context context, int title, int message) {
        return showMessageDialog(context, title, message);
    }

    public static AlertDialog showAlert(Context context, int title, int message) {
        return showMessageDialog(context, title, message);
    }

    public static AlertDialog showError(Context context, int title, int message, Object... formatArgs) {
        // Like the titled showMessageDialog, but formatArgs are filled into the message; with
        // none, the styled text is used.
        return show(builder(context, title, text(context, message, formatArgs)).setPositiveButton(android.R.string.ok, null));
    }

    /** The OK button runs retry; Cancel only closes. */
    public static AlertDialog showErrorWithRetry(Context context, int title, int message, Object arg1, Object arg2,
                                                 DialogInterface.OnClickListener retry) {
        // Both args always go through getString as format args, and a null prints as null where
        // the message has a placeholder.
        return show(builder(context, title, text(context, message, arg1, arg2))
                .setPositiveButton(android.R.string.ok, retry)
                .setNegativeButton(android.R.string.cancel, null));
    }

    public static AlertDialog showErrorDialog(Context context, int title, int message, Object arg1, Object arg2,
                                              DialogInterface.OnClickListener listener) {
        // Alias for showErrorWithRetry.
        return showErrorWithRetry(context, title, message, arg1, arg2, listener);
    }

    /** The OK button runs listener (null only closes). */
    public static AlertDialog showAlertDialog(Context context, DialogInterface.OnClickListener listener) {
        // No title or message is set, so the dialog shows only the OK button.
        return show(new AlertDialog.Builder(context).setPositiveButton(android.R.string.ok, listener));
    }

    /** listener runs whenever the dialog closes. */
    public static AlertDialog showCompletionDialog(Context context, DialogInterface.OnDismissListener listener) {
        // The dismiss listener fires for back presses and outside touches too, not only for OK.
        return show(new AlertDialog.Builder(context)
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(listener));
    }

    // Confirm dialogs: OK and Cancel; callers set what OK does.

    public static AlertDialog showConfirmDialog(Context context, int title, int message) {
        // Both buttons start with null listeners, so either one just closes the dialog.
        return show(builder(context, title, text(context, message))
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null));
    }

    public static AlertDialog showConfirmationDialog(Context context, int title, int message) {
        // Alias for showConfirmDialog.
        return showConfirmDialog(context, title, message);
    }

    public static AlertDialog createConfirmDialog(Context context, int title, int message) {
        // Unlike the CharSequence overload below, this builds an input dialog with a text field.
        return inputDialog(context, title, message, -1, R.id.confirm_input_text, false);
    }

    public static AlertDialog createConfirmDialog(Context context, CharSequence message) {
        // Takes ready text, so there is no resource lookup and no title.
        return show(builder(context, -1, message)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null));
    }

    public static AlertDialog showConfirm(Context context, String message) {
        // Alias for the CharSequence createConfirmDialog.
        return createConfirmDialog(context, message);
    }

    public static AlertDialog showSingleChoiceDialog(Context context, int title, ListAdapter adapter, int checkedItem,
                                                     DialogInterface.OnClickListener listener) {
        // listener gets every row tap with its index, and OK and Cancel only close, so the choice
        // has to be kept from those taps; a checkedItem of -1 checks no row.
        return show(builder(context, title, null)
                .setSingleChoiceItems(adapter, checkedItem, listener)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null));
    }

    // Input dialogs.

    private static AlertDialog inputDialog(Context context, int title, int message, int hint, int fieldId,
                                           boolean password) {
        EditText input = new EditText(context);
        // The field is made in code, so its id is how callers find it in the shown dialog, for
        // example with findViewById.
        input.setId(fieldId);
        // Single line, so Enter does not insert a newline.
        input.setSingleLine(true);
        if (hint != -1) {
            input.setHint(hint);
        }
        if (password) {
            // Hides the typed characters; the password variation needs TYPE_CLASS_TEXT beside it
            // to take effect.
            input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        return show(builder(context, title, text(context, message))
                .setView(input)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null));
    }

    private static AlertDialog inputDialog(Context context, int title, int message, boolean password) {
        // Shorthand for no hint and the dialog_input_text id.
        return inputDialog(context, title, message, -1, R.id.dialog_input_text, password);
    }

    /** hint is the field's hint, or -1 for none. */
    public static AlertDialog showInputDialog(Context context, int title, int hint) {
        // There is no message; the hint inside the field takes its place.
        return inputDialog(context, title, -1, hint, R.id.dialog_input_text, false);
    }

    public static AlertDialog createInputDialog(Context context, int title, int message) {
        // Builds the same dialog as the titled createConfirmDialog.
        return inputDialog(context, title, message, -1, R.id.confirm_input_text, false);
    }

    public static AlertDialog createDialog(Context context, int title, int message) {
        return inputDialog(context, title, message, -1, R.id.input_field, false);
    }

    public static AlertDialog showTextDialog(Context context, int title, int message) {
        // The same dialog as showPasswordDialog, but the text stays visible.
        return inputDialog(context, title, message, false);
    }

    public static AlertDialog showEditTextDialog(Context context, int title, int message) {
        return inputDialog(context, title, message, -1, R.id.dialog_edit_text, false);
    }

    public static AlertDialog showPasswordDialog(Context context, int title, int message) {
        return inputDialog(context, title, message, true);
    }

    // Progress dialogs: a spinner and a message; they can't be cancelled, callers dismiss them.

    public static AlertDialog showProgress(Context context, CharSequence message) {
        // A horizontal LinearLayout, with the spinner on the left and the message to its right,
        // and 24 dp of padding around and between them.
        LinearLayout layout = new LinearLayout(context);
        int padding = DisplayUtils.dpToPx(context, 24);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        TextView messageView = new TextView(context);
        messageView.setPadding(padding, 0, 0, 0);
        messageView.setText(message);
        layout.addView(messageView);
        // setCancelable(false) ignores back presses and outside touches, so only a dismiss closes
        // it.
        return show(new AlertDialog.Builder(context).setView(layout).setCancelable(false));
    }

    public static AlertDialog showProgressDialog(Context context, int message) {
        // getText keeps any styling in the message resource.
        return showProgress(context, context.getText(message));
    }

    public static void dismiss(Dialog dialog) {
        // A null or already hidden dialog is skipped, so a second call does nothing.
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
        // Alias for dismiss.
        dismiss(dialog);
    }

    // Dialog fragments: a fragment shown after the activity saved its state is dropped.

    public static void showDialogFragment(Activity activity, DialogFragment fragment, String tag) {
        // Only the finishing check applies here, and activity has to be a FragmentActivity or the
        // cast throws ClassCastException.
        if (canShow(activity)) {
            ((FragmentActivity) activity).getSupportFragmentManager()
                    .beginTransaction()
                    .add(fragment, tag)
                    .commitAllowingStateLoss();
        }
    }

    public static void showDialog(Activity activity, DialogFragment fragment, String tag) {
        // showDialog and show(Activity, DialogFragment, String) are aliases for
        // showDialogFragment.
        showDialogFragment(activity, fragment, tag);
    }

    public static void show(Activity activity, DialogFragment fragment, String tag) {
        showDialogFragment(activity, fragment, tag);
    }

    /** Opens the soft keyboard on the activity's focused input. */
    public static void show(Activity activity) {
        // With no focused view there is nothing to type into, and nothing happens.
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // SHOW_IMPLICIT marks the request as not made by the user, so the system may decline
            // it.
            imm.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    // Styling of a shown dialog: its buttons take the theme's accent colour.

    public static void styleDialog(AlertDialog dialog, Context context) {
        int color = DisplayUtils.resolveThemeAttribute(context, android.R.attr.colorAccent);
        for (int which : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            // The buttons exist only once the dialog is shown, so this has to run after show; a
            // missing button is skipped.
            Button button = dialog.getButton(which);
            if (button != null) {
                button.setTextColor(color);
            }
        }
    }

    public static void bind(AlertDialog dialog, Context context) {
        // bind and showDialogSafely only apply the colours; neither one shows the dialog.
        styleDialog(dialog, context);
    }

    public static void showDialogSafely(AlertDialog dialog, Context context) {
        styleDialog(dialog, context);
    }
}
