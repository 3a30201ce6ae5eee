package unnamed;

import android.text.TextUtils;
import android.util.Patterns;

/**
 * Checks the form of an e-mail address.
 */
public final class EmailValidator {

  private EmailValidator() {
  }

  public static boolean isValid(CharSequence email) {
    return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
  }
}
