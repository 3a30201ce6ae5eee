// Stand-in for Answers' CustomEvent (analytics is not rebuilt): a named event.
package com.crashlytics.android.answers;

public class CustomEvent {
    final String name;

    public CustomEvent(String name) {
        this.name = name;
    }
}
