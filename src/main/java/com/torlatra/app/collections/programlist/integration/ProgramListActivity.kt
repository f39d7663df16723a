/*
 * Hosts one program list screen. It reads the list slug from the launching intent and, on first
 * creation, adds a ProgramListFragment for that slug to the content container. The layout's
 * toolbar becomes an action bar with the up button shown. Back presses and the home button first
 * read the fragment's isEnabled and then continue with the default handling. On Android 15 and
 * later the screen draws edge to edge and pads the decor view by the system bar insets.
 */
package com.torlatra.app.collections.programlist.integration

import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowInsets
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import com.torlatra.app.ColorIds
import com.torlatra.app.ViewIds
import app.ui.binding.LinearContentBinding
import app.ui.pager.ContainerVisibility

class ProgramListActivity : AppCompatActivity() {
    private lateinit var binding: LinearContentBinding

    /**
     * Read lazily, so only on first access, which happens only when there is no saved state.
     * Throws IllegalArgumentException if the intent has no extras or no slug string.
     */
    val slug: String by lazy { readProgramListSlug(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            enableEdgeToEdge()
        }

        binding = LinearContentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.header.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Adding only when there is no saved state avoids a second copy, because the fragment
        // manager restores the existing fragment. The simple class name is the tag that handleBack
        // looks up.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().apply {
            add(
                ViewIds.contentContainer,
                ProgramListFragment.newInstance(slug),
                ProgramListFragment::class.java.simpleName
            )
            commit()
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            window.decorView.setOnApplyWindowInsetsListener { v, insets ->
                applyWindowInsets(v, insets)
            }
        }
    }

    private fun  applyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        val topInsets = insets.getInsets(WindowInsets.Type.statusBars())
        val bottomInsets = insets.getInsets(WindowInsets.Type.navigationBars())
        v.setBackgroundColor(resources.getColor(ColorIds.systemBarBackground, null))
        // Example: a 24 px status bar and a 48 px navigation bar give padding (0, 24, 0, 48). The
        // insets are returned unchanged.
        v.setPadding(0, topInsets.top, 0, bottomInsets.bottom)
        return insets
    }

    private fun readProgramListSlug(activity: ProgramListActivity): String {
        val extras = activity.intent?.extras
        if (extras != null) {
            val slug = extras.getString(ProgramListFragment.EXTRA_PROGRAM_LIST_SLUG)
            if (slug != null) return slug
        }

        throw IllegalArgumentException("${ProgramListFragment.EXTRA_PROGRAM_LIST_SLUG} should not be null!")
    }

    private fun handleBack() {
        val fragment = supportFragmentManager.findFragmentByTag(ProgramListFragment::class.java.simpleName)
        if (fragment is ContainerVisibility) {
            // The value is discarded. Reading it runs the fragment's getter, which on tablets
            // copies the play-start argument into the navigator.
            fragment.isEnabled
        }
    }

    override fun onBackPressed() {
        handleBack()
        super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> handleBack()
        }
        return super.onOptionsItemSelected(item)
    }
}
