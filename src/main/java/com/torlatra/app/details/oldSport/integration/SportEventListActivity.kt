/*
 * Shows sport event details in a horizontally paged ViewPager2, loaded by SportListingViewModel
 * from filters carried in the launching intent. onCreate injects dependencies, binds views and
 * collects the view model's uiState; onStart reads the clicked index, filters and the selected
 * date and asks the view model to load. Each state either shows a Compose network error with a
 * retry button or builds a new pager adapter from its items. The first adapter jumps to the
 * clicked page; later ones keep the page the user is on.
 */
package com.torlatra.app.details.oldSport.integration

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.torlatra.app.AppProvider
import com.torlatra.app.R
import com.torlatra.app.filters.sports.presentation.model.Sport
import com.torlatra.app.filters.tournaments.data.model.SportTournament
import com.torlatra.app.sport.listing.presentation.ReplayFilter
import com.torlatra.app.sport.listing.presentation.StreamingOption
import com.torlatra.app.sport.listing.presentation.UpcomingFilter
import com.torlatra.app.ui.TvMainToolbar
import dates.DateSelection
import javax.inject.Inject
import kotlinx.coroutines.launch
import networkerror.NetworkErrorContent
import sportevent.SportEventListInjector
import sportlisting.SportListingViewModel
import app.theme.AppTheme
import theme.ThemeProvider

class SportEventListActivity : AppCompatActivity() {

	private lateinit var viewPager: ViewPager2
	private lateinit var networkErrorView: ComposeView
	@Inject
	lateinit var viewModelFactory: ViewModelProvider.Factory
	/**
	 * Created on first access, so viewModelFactory must already be injected; it is scoped to this
	 * activity and survives configuration changes.
	 */
	private val viewModel: SportListingViewModel by lazy {
		ViewModelProvider(this, viewModelFactory).get(SportListingViewModel::class.java)
	}
	lateinit var toolbar: TvMainToolbar
	lateinit var titleView: TextView

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Injection must run before viewModel is first touched, because the lazy getter needs
		// viewModelFactory.
		AppProvider.from(this).component().plus(SportEventListInjector(this)).inject(this)
		setContentView(R.layout.activity_sport_details_list)
		toolbar = findViewById(R.id.toolbar)
		titleView = findViewById(R.id.toolbar_title)
		setSupportActionBar(toolbar)
		supportActionBar?.setDisplayHomeAsUpEnabled(true)
		viewPager = findViewById(R.id.view_pager)
		networkErrorView = findViewById(R.id.network_error_view)

		// Collection runs in lifecycleScope and is cancelled when the activity is destroyed; each
		// emitted state sets up the views anew.
		lifecycleScope.launch {
			viewModel.uiState.collect { state ->
				if (state.isError) {
					// The error view and the pager are never visible together; one is shown while
					// the other is set to GONE.
					networkErrorView.visibility = View.VISIBLE
					viewPager.visibility = View.GONE
					networkErrorView.apply {
						// setContent replaces whatever the error view showed for an earlier error
						// state.
						setContent {
							AppTheme {
								Surface {
									Box(
										modifier = Modifier.fillMaxSize().background(ThemeProvider.colors.background),
										contentAlignment = Alignment.Center
									) {
										// Retry uses the onRetry callback of the state that was
										// shown, not the one from a later emission.
										NetworkErrorContent(onRetry = { state.onRetry() })
									}
								}
							}
						}
					}
				} else {
					networkErrorView.visibility = View.GONE
					viewPager.visibility = View.VISIBLE
					// A new adapter is built on every non-error state. The pager is moved to
					// the clicked page the first time, and kept on the current page after that.
					val hadAdapter = viewPager.adapter != null
					// The page is captured before the adapter swap so it can be restored after it.
					val currentPage = viewPager.currentItem
					viewPager.adapter = SportEventPagerAdapter(this@SportEventListActivity, state.items)
					if (hadAdapter) {
						// Restores the page without animation, so a refresh does not visibly
						// scroll.
						viewPager.setCurrentItem(currentPage, false)
						// Returns from this emission only; the collector keeps receiving later
						// states.
						return@collect
					}
					// The cast to Int throws when the extras or the index extra are missing,
					// because a null result cannot be cast to a non-null Int.
					val eventIndex = intent.extras
						?.get("com.torlatra.app.EXTRA_SPORT_LISTING_CLICKED_DETAILS_INDEX") as Int
					// The page index is the clicked index modulo 10. For example, a clicked index
					// of 23 opens page 3.
					viewPager.setCurrentItem(eventIndex % 10, true)
				}
			}
		}
	}

	/**
	 * Events are reloaded on every start, including a return from the background, using the
	 * launching intent's filters and the date taken from DateSelection. Each of the casts here
	 * throws if its extra is missing.
	 */
	override fun onStart() {
		super.onStart()
		val eventIndex = intent.extras
			?.get("com.torlatra.app.EXTRA_SPORT_LISTING_CLICKED_DETAILS_INDEX") as Int
		val currentReplayFilter = intent.extras
			?.get("com.torlatra.app.EXTRA_SPORT_LISTING_REPLAY_FILTER") as ReplayFilter
		val currentStreamingFilter = intent.extras
			?.get("com.torlatra.app.EXTRA_SPORT_LISTING_STREAMING_OPTION_FILTER") as StreamingOption
		val currentUpcomingFilter = intent.extras
			?.get("com.torlatra.app.EXTRA_SPORT_LISTING_UPCOMING_FILTER") as UpcomingFilter
		val selectedTournaments = intent.extras
			?.get("com.torlatra.app.EXTRA_SPORT_LISTING_SELECTED_TOURNAMENTS") as List<SportTournament>
		val selectedSports = intent.extras
			?.get("com.torlatra.app.EXTRA_SPORT_LISTING_SELECTED_SPORTS") as List<Sport>
		// The date is read again on every start rather than kept from launch.
		val selectedDate = DateSelection.getSelectedDate()
		// Passes the clicked index along with the filters and date; the resulting items arrive
		// through the uiState collected in onCreate.
		viewModel.loadSportEvents(eventIndex, currentReplayFilter, currentStreamingFilter, currentUpcomingFilter, selectedTournaments, selectedSports, selectedDate)
	}
}
