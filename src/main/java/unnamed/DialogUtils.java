package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListAdapter;

import com.galtetor.app.R;

/**
 * Builds and shows the app's standard dialogs. The show* methods return the shown dialog, or null
 * when the activity is finishing and nothing was shown. A dialog with an OK button keeps itself
 * open when the caller replaces that button's click listener.
 */
public final class DialogUtils {

  private DialogUtils() {
  }

  private static boolean canShow(Activity activity) {
    return activity != null && !activity.isFinishing();
  }

  private static AlertDialog show(AlertDialog.Builder builder) {
    AlertDialog dialog = builder.create();
    dialog.show();
    return dialog;
  }

  /**
   * Dismisses a dialog if it is showing; null is allowed.
   */
  public static void dismiss(Dialog dialog) {
    if (dialog != null && dialog.isShowing()) {
      try {
        dialog.dismiss();
      } catch (IllegalArgumentException e) {
        // The window was already detached.
        Logger.warn(e, "Dialog was not attached");
      }
    }
  }

  public static void showDialogFragment(Activity activity, DialogFragment fragment, String tag) {
    if (canShow(activity)) {
      ((FragmentActivity) activity).getSupportFragmentManager()
          .beginTransaction()
          .add(fragment, tag)
          .commitAllowingStateLoss();
    }
  }

  /**
   * Opens the soft keyboard on the activity's focused input.
   */
  public static void show(Activity activity) {
    View focus = activity.getCurrentFocus();
    if (focus != null) {
      InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
    }
  }

  /**
   * A message with a single OK button that closes it.
   */
  public static AlertDialog showMessage(Activity activity, int title, int message) {
    if (!canShow(activity)) {
      return null;
    }
    return show(new AlertDialog.Builder(activity)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(android.R.string.ok, null));
  }

  /**
   * A message with OK and Cancel; the caller handles OK.
   */
  public static AlertDialog showMessageDialog(Activity activity, int message) {
    if (!canShow(activity)) {
      return null;
    }
    return show(new AlertDialog.Builder(activity)
        .setMessage(message)
        .setPositiveButton(android.R.string.ok, null)
        .setNegativeButton(android.R.string.cancel, null));
  }

  /**
   * A titled question with OK and Cancel; the caller handles OK.
   */
  public static AlertDialog showConfirmationDialog(Activity activity, int title, int message) {
    if (!canShow(activity)) {
      return null;
    }
    return show(new AlertDialog.Builder(activity)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(android.R.string.ok, null)
        .setNegativeButton(android.R.string.cancel, null));
  }

  /**
   * A titled text field (id dialog_input_text) with OK and Cancel.
   *
   * @param hint the field's hint, or -1 for none
   */
  public static AlertDialog showInputDialog(Activity activity, int title, int hint) {
    return showTextField(activity, title, -1, hint, R.id.dialog_input_text);
  }

  /**
   * A titled message above a text field (id dialog_edit_text) with OK and Cancel.
   */
  public static AlertDialog showEditTextDialog(Activity activity, int title, int message) {
    return showTextField(activity, title, message, -1, R.id.dialog_edit_text);
  }

  private static AlertDialog showTextField(Activity activity, int title, int message, int hint, int fieldId) {
    if (!canShow(activity)) {
      return null;
    }
    EditText field = new EditText(activity);
    field.setId(fieldId);
    field.setSingleLine(true);
    if (hint != -1) {
      field.setHint(hint);
    }
    AlertDialog.Builder builder = new AlertDialog.Builder(activity)
        .setTitle(title)
        .setView(field)
        .setPositiveButton(android.R.string.ok, null)
        .setNegativeButton(android.R.string.cancel, null);
    if (message != -1) {
      builder.setMessage(message);
    }
    return show(builder);
  }

  /**
   * A titled list of choices with the given row checked, with OK and Cancel.
   */
  public static AlertDialog showSingleChoiceDialog(Activity activity, int title, ListAdapter adapter, int checked,
      DialogInterface.OnClickListener listener) {
    if (!canShow(activity)) {
      return null;
    }
    return show(new AlertDialog.Builder(activity)
        .setTitle(title)
        .setSingleChoiceItems(adapter, checked, listener)
        .setPositiveButton(android.R.string.ok, null)
        .setNegativeButton(android.R.string.cancel, null));
  }
}
