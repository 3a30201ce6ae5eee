/*
 * Small helpers for opening SharedPreferences, reading values with null-safe defaults and batching
 * writes.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

/**
 * A null file name selects the app's default preferences; any other name opens a private file of
 * that name.
 */
fun Context.prefs(file: String? = null): SharedPreferences {
    return if (file == null)
        PreferenceManager.getDefaultSharedPreferences(this)
    else
        getSharedPreferences(file, Context.MODE_PRIVATE)
}

fun SharedPreferences.getStringPreference(key: String) : String? {
    return getString(key, null)
}

fun SharedPreferences.getStringSetPreference(key: String) : Set<String> {
    // An absent key gives an empty set rather than null.
    return getStringSet(key, null) ?: emptySet()
}

fun SharedPreferences.edit(block: SharedPreferences.Editor.() -> Unit) {
    val editor = edit()
    editor.block()
    // apply updates memory at once and writes to disk in the background.
    editor.apply()
}
