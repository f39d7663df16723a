/*
 * Sets up a screen with a toolbar, whose home button shows as up, above a container that holds one
 * ProgramListsFragment. The fragment is added on first creation under a tag made from its class
 * name. handleFragmentBack later finds it by that tag when back or up is pressed. From
 * VANILLA_ICE_CREAM on, the window draws edge to edge and applyWindowInsets pads the root clear of
 * the status and navigation bars.
 */
package com.torlatra.app.play.programlists.integration

import app.ui.binding.LinearPanelBinding
import androidx.activity.enableEdgeToEdge
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowInsets
import com.torlatra.app.ColorIds
import com.torlatra.app.ViewIds
import app.ui.pager.ContainerVisibility

/**
 * Hosts a single ProgramListsFragment under a toolbar with an up arrow; the back and up paths
 * both notify the fragment before default handling runs.
 */
class ProgramListsActivity : AppCompatActivity() {

    /**
     * Set in onCreate. Reading it earlier throws, because it is lateinit.
     */
    private lateinit var binding: LinearPanelBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Edge-to-edge is turned on only from this API level, matching the guard on the insets
        // listener below, so older devices keep the default system bar layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) enableEdgeToEdge()

        binding = LinearPanelBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.header.toolbar)
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)

        val programListsFragment = ProgramListsFragment.newInstance()
        // The class simple name is the tag that handleFragmentBack looks up, so both places must
        // use the same value.
        val tag = ProgramListsFragment::class.java.simpleName
        // Added only on first creation. On recreation the fragment manager restores the earlier
        // fragment under the same tag, and adding again would put a second one in the container.
        if (savedInstanceState == null) supportFragmentManager
            .beginTransaction()
            .add(ViewIds.layoutContainer, programListsFragment, tag)
            .commit()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // The lambda passes this activity so the companion function can read its resources.
            window.decorView.setOnApplyWindowInsetsListener { view, insets -> applyWindowInsets(this, view, insets) }
        }
    }

    /**
     * The fragment is notified first, while it is still attached; the default handling may finish
     * the activity afterwards.
     */
    override fun onBackPressed() {
        handleFragmentBack()
        super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up is routed through the same fragment hook as back, and super still handles the item.
        if (item.itemId == android.R.id.home) {
            handleFragmentBack()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun handleFragmentBack() {
        val fragment = supportFragmentManager.findFragmentByTag(ProgramListsFragment::class.java.simpleName)
        // The check makes this a no-op when the fragment is absent or does not implement
        // ContainerVisibility.
        if (fragment is ContainerVisibility) {
            // Called for its effect on the fragment; the result is not used.
            fragment.isEnabled
        }
    }

    companion object {

        /**
         * Each call sets all four padding values, with left and right at zero. Repeated inset
         * dispatches therefore replace the padding rather than add to it.
         */
        @RequiresApi(Build.VERSION_CODES.VANILLA_ICE_CREAM)
        private fun applyWindowInsets(activity: ProgramListsActivity, root: View, windowInsets: WindowInsets): WindowInsets {
            val statusInsets = windowInsets.getInsets(WindowInsets.Type.statusBars())
            val navigationInsets = windowInsets.getInsets(WindowInsets.Type.navigationBars())
            // The null theme means the colour resource is read without theme attributes.
            root.setBackgroundColor(activity.resources.getColor(ColorIds.systemBarsBackground, null))
            root.setPadding(0, statusInsets.top, 0, navigationInsets.bottom)
            // The insets are returned unconsumed, so child views still receive them.
            return windowInsets
        }
    }
}
