/*
 * Checks ModulesPreferences' bookkeeping on a real SharedPreferences file. After a preset default
 * of a and b, user modules b and c replace the current list. The ever-enabled list becomes the
 * union in first-seen order, and the ever-disabled list holds the preset module the user dropped.
 * Setting user modules also clears the flag marking the list as taken from the preset.
 */
package app.modules2

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ModulesPreferencesTest {

    @Test
    fun userModulesAddToTheEverEnabledAndDisabledLists() {
        val prefs = ApplicationProvider.getApplicationContext<Context>()
            .getSharedPreferences("modules-test", Context.MODE_PRIVATE)
        val modules = ModulesPreferences(prefs)

        modules.setModulesFromPresetDefault(listOf("a", "b"))
        modules.setUserModules(listOf("b", "c"))

        assertEquals(listOf("b", "c"), modules.getModules())
        assertEquals(listOf("a", "b", "c"), modules.getModulesEverEnabled())
        assertEquals(listOf("a"), modules.getModulesEverDisabled())
        // The fallback is true, so this passes only if false was actually stored.
        assertFalse(prefs.getBoolean("is_modules_set_from_preset_default", true))
    }
}
