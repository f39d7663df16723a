/*
 * Shows the newsletter fragment below a toolbar that has an up arrow and a title, and onCreate
 * adds that fragment to the container under its screen tag. A back press and the toolbar up item
 * both look the fragment up again by that same tag. If it is a RefreshableFragment, they refresh
 * it first and then pass control on to the default handling.
 */
package com.torlatra.app.newsletter.integration

import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.torlatra.app.R
import tq.RefreshableFragment
import zi.tag

class NewsletterActivity : AppCompatActivity() {

  private fun popFragment() {
    val fragment = supportFragmentManager.findFragmentByTag(NewsletterScreens.newsletter.tag())
    // Nothing happens when the tag finds no fragment, or finds one of another type.
    if (fragment is RefreshableFragment) fragment.refresh()
  }

  override fun onBackPressed() {
    popFragment()
    super.onBackPressed()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.newsletter_activity)
    val toolbar = findViewById<Toolbar>(R.id.toolbar)
    val titleText = findViewById<TextView>(R.id.title_text)
    setSupportActionBar(toolbar)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)

    titleText.setText(R.string.newsletter_title)

    supportFragmentManager.beginTransaction()
      .replace(
        R.id.fragment_container,
        NewsletterScreens.newsletter.create(),
        NewsletterScreens.newsletter.tag()
      ).commit()
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == android.R.id.home) {
      popFragment()
    }

    return super.onOptionsItemSelected(item)
  }
}
