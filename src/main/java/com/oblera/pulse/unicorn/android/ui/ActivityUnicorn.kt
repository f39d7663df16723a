/*
 * Activity hosting the unicorn layout with its own theme, sending toolbar up presses to back
 * handling.
 */
package com.oblera.pulse.unicorn.android.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import resources.LayoutIds
import resources.ThemeIds

class ActivityUnicorn : AppCompatActivity(LayoutIds.activity_unicorn) {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so views inflated from the layout use this theme.
        setTheme(ThemeIds.theme_unicorn)
        super.onCreate(savedInstanceState)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return super.onSupportNavigateUp()
    }
}
