/*
 * Hosts the all-modules screen in a single frame layout. On every creation the toolbar becomes the
 * action bar with an up button and a set title. A new AllModulesFragment then replaces whatever is
 * in the fragment container and is tagged for later lookup.
 */
package com.torlatra.app.settings.modules.all.integration

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.ui.binding.FrameBinding
import com.torlatra.app.StringIds
import com.torlatra.app.ViewIds
import app.extensions.logTag

open class AllModulesActivity : AppCompatActivity() {

    private lateinit var binding: FrameBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FrameBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.header.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.header.title.setText(StringIds.allModulesTitle)
        // This runs on every onCreate, including recreation, so the container always ends up
        // holding a freshly created fragment.
        supportFragmentManager.beginTransaction()
            .replace(ViewIds.fragmentContainer, AllModulesFragment.create(), logTag())
            .commit()
    }
}
