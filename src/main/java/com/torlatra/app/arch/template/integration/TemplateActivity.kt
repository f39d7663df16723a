/*
 * Hosts a single TemplateFragment in the base layout and routes back and home-up presses to it via
 * ContainerVisibility before the default handling runs.
 */
package com.torlatra.app.arch.template.integration

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import app.ui.pager.ContainerVisibility
import com.torlatra.app.LayoutIds
import com.torlatra.app.ViewIds

class TemplateActivity : AppCompatActivity() {

    override fun onBackPressed() {
        handleBackFromFragment()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_base)
        // Tagging with the class simple name lets handleBackFromFragment find this fragment later.
        supportFragmentManager
            .beginTransaction()
            .replace(ViewIds.view_main, TemplateFragment.newInstance(), TemplateFragment::class.java.simpleName)
            .commit()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) handleBackFromFragment()
        return super.onOptionsItemSelected(item)
    }

    private fun handleBackFromFragment() {
        val fragment = supportFragmentManager.findFragmentByTag(TemplateFragment::class.java.simpleName)
        // The property read itself runs the fragment's goBack; its true result is discarded, and a
        // missing or non-matching fragment means no call.
        if (fragment is ContainerVisibility) fragment.isEnabled
    }
}
