/*
 * Nullable boolean preferences: a null value skips writing, and a missing key reads back as null,
 * not false.
 */
package app.extensions

import android.content.SharedPreferences

fun SharedPreferences.Editor.putBooleanOrSkip(key: String, value: Boolean?) = apply {
    if (value != null) putBoolean(key, value)
}

fun SharedPreferences.getBooleanOrNull(key: String): Boolean? =
    if (contains(key)) getBoolean(key, false) else null
