/*
 * Gives activities and fragments one lookup over their arguments: a saved-instance Bundle, when
 * present, replaces the Intent extras or fragment arguments, and the host Intent's text is kept
 * for error messages. getArgument throws MissingArgumentException when the bundle or the value is
 * absent, and getArgumentOrDefault turns that exception into a fallback value.
 */
package com.galtetor.app.base.utilities;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.os.Bundle;

public class Arguments {
  private final Bundle extras;
  private final String intentDescription;

  public Arguments(Activity host, Bundle bundle) {
    extras = selectBundle(host.getIntent().getExtras(), bundle);
    intentDescription = host.getIntent().toString();
  }

  public Arguments(Fragment fragment, Bundle bundle) {
    extras = selectBundle(fragment.getArguments(), bundle);
    Activity activity = fragment.getActivity();
    if (activity == null || activity.getIntent() == null) {
      intentDescription = "Null activity or no Intent";
    } else {
      intentDescription = activity.getIntent().toString();
    }
  }

  /**
   * There is no merge: once saved state exists, keys found only in the initial bundle are no
   * longer visible, so getArgument throws for them.
   */
  private Bundle selectBundle(Bundle initialBundle, Bundle savedInstanceState) {
    return savedInstanceState == null ? initialBundle : savedInstanceState;
  }

  @SuppressWarnings("unused")
  public void copyTo(Bundle target) {
    if (extras != null) {
      target.putAll(extras);
    }
  }

  @SuppressWarnings("unchecked")
  public <T> T getArgument(String name) {
    if (extras == null) {
      throw new MissingArgumentException(name, false, intentDescription);
    }
    Object parameter = extras.get(name);
    if (parameter == null) {
      // containsKey separates a key stored with a null value ("Key exists.") from a key that was
      // never stored ("Key missing.").
      throw new MissingArgumentException(name, extras.containsKey(name), intentDescription);
    }
    // The cast is unchecked: a value of another type fails with ClassCastException where the
    // caller uses it, not here.
    return (T)parameter;
  }

  @SuppressWarnings("unused")
  public <T> T getArgumentOrDefault(String name, T defaultValue) {
    try {
      return getArgument(name);
    } catch (MissingArgumentException e) {
      return defaultValue;
    }
  }

  public static class MissingArgumentException extends RuntimeException {
    public MissingArgumentException(String name, boolean exists, String intentDescription) {
      super("Missing required argument " + name + ". " + (exists ? "Key exists." : "Key missing.") +
          " With intent: " + intentDescription);
    }
  }
}
