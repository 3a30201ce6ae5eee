// Stand-in for Answers (analytics is not rebuilt): custom events go to logcat only.
package com.crashlytics.android.answers;

import android.util.Log;

public class Answers {
    private static final Answers INSTANCE = new Answers();

    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logCustom(CustomEvent event) {
        Log.d("Answers", event.name);
    }
}
