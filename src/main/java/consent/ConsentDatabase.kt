/*
 * Stores one TCFConsents value as a Gson JSON string under a single key, so each save replaces the
 * last.
 */
package consent

import android.content.Context
import com.google.gson.Gson
import com.torlatra.app.tcf.TCFConsents

/**
 * Keeps the consents across app starts as JSON in their own shared preferences file.
 */
class ConsentDatabase(context: Context) {
    private val prefs = context.getSharedPreferences("tcf_consents", Context.MODE_PRIVATE)
    private val gson = Gson()

    /**
     * Null when nothing was saved or the saved text can't be read.
     */
    fun load(): TCFConsents? {
        val json = prefs.getString(KEY_CONSENTS, null) ?: return null
        return try {
            gson.fromJson(json, TCFConsents::class.java)
        } catch (e: RuntimeException) {
            null
        }
    }

    fun save(consents: TCFConsents) {
        // apply updates the in-memory preferences at once and writes to disk later, so a load
        // right after save already sees the new value.
        prefs.edit().putString(KEY_CONSENTS, gson.toJson(consents)).apply()
    }

    fun clear() {
        prefs.edit().remove(KEY_CONSENTS).apply()
    }

    private companion object {
        const val KEY_CONSENTS = "consents"
    }
}
