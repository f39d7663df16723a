/*
 * Shows the details of one sport event in a fragment container under a toolbar, and refreshes the
 * program list when the user leaves. The event id is read from intent extras into eventId, and
 * every read is followed by showDetailsFragment, which uses that field, so the field must be set
 * before the fragment is shown. onCreate reads the launching intent and then the intent from
 * IntentHelper.resolveIntent, and onNewIntent reads each later intent the same way. Back and the
 * toolbar up button both call refreshProgramList before the default handling.
 */
package com.torlatra.app.details.oldSport.integration

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.torlatra.app.IntentHelper
import com.torlatra.app.R
import com.torlatra.app.collections.programlist.integration.ProgramListFragment
import com.torlatra.app.ui.TvMainToolbar
import programlist.ProgramListRefresher

class SportEventActivity : AppCompatActivity() {

	lateinit var toolbar: TvMainToolbar
	lateinit var titleView: TextView
	/**
	 * Last event id read from an intent; showDetailsFragment shows nothing while it is null.
	 */
	private var eventId: String? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_sport_details)
		toolbar = findViewById(R.id.toolbar)
		titleView = findViewById(R.id.toolbar_title)
		setSupportActionBar(toolbar)
		supportActionBar?.setDisplayHomeAsUpEnabled(true)
		// The safe calls give null when the intent or its extras are missing, and then no fragment
		// is added.
		eventId = intent?.extras?.getString("com.torlatra.app.EXTRA_SPORT_DETAILS_EVENT_ID")
		showDetailsFragment()
		// The extra is read twice. The first read takes the launching intent's extras and the
		// second takes the intent returned by IntentHelper.resolveIntent, so the fragment may be
		// replaced right after it is first shown.
		readEventId(IntentHelper.resolveIntent(intent))
	}

	override fun onNewIntent(intent: Intent) {
		super.onNewIntent(intent)
		readEventId(intent)
	}

	private fun readEventId(intent: Intent) {
		eventId = intent.getStringExtra("com.torlatra.app.EXTRA_SPORT_DETAILS_EVENT_ID")
		showDetailsFragment()
	}

	private fun showDetailsFragment() {
		// A null id leaves the container as it is. An id that is present replaces any earlier
		// details fragment, so the last intent always wins.
		if (eventId != null) {
			supportFragmentManager.beginTransaction()
				.replace(R.id.details_container, DetailsFragment.newInstance(eventId!!), DetailsFragment::class.java.simpleName)
				.commit()
		}
	}

	// Lets the program list refresh itself when the user leaves the details
	private fun refreshProgramList() {
		// The lookup goes by class simple name as the tag. It does nothing when no fragment with
		// that tag exists or the fragment is not a ProgramListRefresher.
		val programListFragment = supportFragmentManager.findFragmentByTag(ProgramListFragment::class.java.simpleName)
		if (programListFragment is ProgramListRefresher) {
			programListFragment.refresh()
		}
	}

	/**
	 * The program list is refreshed before the activity finishes. Both back and the toolbar up
	 * button refresh it.
	 */
	override fun onBackPressed() {
		refreshProgramList()
		super.onBackPressed()
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		when(item.itemId) {
			// Only the home item triggers the refresh; the superclass result is returned for every
			// item, so its own handling of home still runs.
			android.R.id.home -> refreshProgramList()
		}
		return super.onOptionsItemSelected(item)
	}
}
