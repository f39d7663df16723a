/*
 * Shows sport events as pages of a ViewPager2 and switches to a Compose retry screen when loading
 * fails. onCreate injects the view model factory, binds the toolbar, pager and error view, then
 * collects SportEventViewModel's uiState; onStart reads the clicked index and filters from the
 * launching intent and the date from SessionPrefs, and asks the view model to load. Each emitted
 * state either shows the network error with its retry callback or installs a new
 * SportEventPagerAdapter over its events. The pager jumps to the clicked page only on its first
 * adapter and otherwise keeps the current page.
 */
package com.torlatra.app.details.sport.integration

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

import com.torlatra.app.AppContext
import com.torlatra.app.R
import com.torlatra.app.sport.listing.presentation.ReplayFilter
import com.torlatra.app.sport.listing.presentation.StreamingOption
import com.torlatra.app.sport.listing.presentation.UpcomingFilter
import com.torlatra.app.ui.TvMainToolbar
import com.torlatra.app.filters.sports.presentation.model.Sport
import com.torlatra.app.filters.tournaments.data.model.SportTournament

import components.RetryButton
import prefs.SessionPrefs
import sportevent.SportEventUiState
import sportevent.SportEventViewModel
import sportmodule.SportEventViewModelFactory
import sportpager.SportEventPagerAdapter
import app.theme.AppTheme
import theme.TvTheme

import javax.inject.Inject

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class SportEventListActivity: AppCompatActivity() {
    /**
     * Bound in onCreate after setContentView, like toolbarTitle; reading either earlier throws an
     * uninitialized property exception.
     */
    lateinit var toolbar: TvMainToolbar

    lateinit var toolbarTitle: TextView

    /**
     * Set by the injection in onCreate and read only by the lazy viewModel delegate.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * The view model is created on first access and scoped to this activity through
     * ViewModelProvider.
     */
    private val viewModel: SportEventViewModel
            by lazy { ViewModelProvider(this, viewModelFactory).get(SportEventViewModel::class.java) }

    /**
     * Both views come from the inflated layout and are toggled by each emitted state.
     */
    private lateinit var viewPager: ViewPager2
    private lateinit var networkErrorView: ComposeView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must finish before viewModel is first read, because the lazy delegate reads
        // viewModelFactory.
        AppContext.getApp(this).nonAuthenticatedGraph()
            .plus(SportEventViewModelFactory(this))
            .inject(this)

        setContentView(R.layout.activity_sport_details_list)

        toolbar = findViewById(R.id.toolbar_actionbar)
        toolbarTitle = findViewById(R.id.text_toolbar_title)

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        viewPager = findViewById(R.id.pager)
        networkErrorView = findViewById(R.id.network_error_view)

        // Collection is tied to lifecycleScope and is cancelled when the activity is destroyed.
        // Each emitted state fully replaces the previous view setup.
        lifecycleScope.launch {
            // An anonymous FlowCollector is used, so a plain return inside emit ends only the
            // current emission, not the collection.
            viewModel.uiState.collect(object : FlowCollector<SportEventUiState> {
                override suspend fun emit(value: SportEventUiState) {
                    // The error view and the pager are never visible at the same time. One is
                    // shown and the other set to GONE.
                    if (value.showNetworkError) {
                        networkErrorView.visibility = View.VISIBLE
                        viewPager.visibility = View.GONE

                        // setContent replaces the composition from any earlier error state.
                        networkErrorView.setContent {
                            TvTheme {
                                Surface {
                                    Box(
                                        modifier = Modifier.fillMaxSize().background(AppTheme.colors.background),
                                        contentAlignment = Alignment.Center
                                    ) {
                                        // The retry callback comes from the state being rendered,
                                        // so it always matches the current error.
                                        RetryButton { value.onRetry() }
                                    }
                                }
                            }
                        }

                    } else {
                        networkErrorView.visibility = View.GONE
                        viewPager.visibility = View.VISIBLE

                        // An existing adapter means an earlier non-error state was shown, which
                        // decides below whether to restore the page or jump to the clicked item.
                        val hadAdapter = viewPager.adapter != null
                        // Read before the new adapter is set, so the page can be restored after
                        // the swap.
                        val currentPage = viewPager.currentItem
                        // The adapter gets this activity and the state's events, and it is rebuilt
                        // even when the events are unchanged.
                        viewPager.adapter = SportEventPagerAdapter(this@SportEventListActivity, value.events)
                        if (hadAdapter) {
                            // Restores the earlier page without animation.
                            viewPager.setCurrentItem(currentPage, false)
                            // Leaves emit for this state; the clicked-item jump below runs only
                            // for the first adapter.
                            return
                        }

                        // scroll view pager to clicked item
                        val clickedItemIndex =
                            intent.extras?.get("com.torlatra.app.EXTRA_SPORT_LISTING_CLICKED_DETAILS_INDEX") as Int
                        // The pager receives a fresh adapter on each emission; the clicked page is
                        // selected on the first one only. The clicked index is reduced modulo 10: an index
                        // of 23 selects page 3. This assumes the loaded events form a page of ten
                        // starting at the clicked item's block.
                        viewPager.setCurrentItem(clickedItemIndex % 10, true)
                    }
                }
            })
        }
    }

    /**
     * The date comes from SessionPrefs at each start, not from the intent, so it is read fresh
     * every time.
     */
    override fun onStart() {
        super.onStart()

        // Loading runs in onStart, not onCreate, so the events are requested again each time the
        // activity comes back to the foreground. Each extra is cast to a non-null type, so a
        // missing extra throws a NullPointerException here. An extra of the wrong type throws a
        // ClassCastException.
        viewModel.loadEvents(
            startEventIndex = intent.extras?.get("com.torlatra.app.EXTRA_SPORT_LISTING_CLICKED_DETAILS_INDEX") as Int,
            replayFilter = intent.extras?.get("com.torlatra.app.EXTRA_SPORT_LISTING_REPLAY_FILTER") as ReplayFilter,
            streamingOptionFilter = intent.extras?.get("com.torlatra.app.EXTRA_SPORT_LISTING_STREAMING_OPTION_FILTER") as StreamingOption,
            upcomingFilter = intent.extras?.get("com.torlatra.app.EXTRA_SPORT_LISTING_UPCOMING_FILTER") as UpcomingFilter,
            filteredTournaments = intent.extras?.get("com.torlatra.app.EXTRA_SPORT_LISTING_SELECTED_TOURNAMENTS") as List<SportTournament>,
            sportFilter = intent.extras?.get("com.torlatra.app.EXTRA_SPORT_LISTING_SELECTED_SPORTS") as List<Sport>,
            sportDate = SessionPrefs.getSelectedDate()
        )
    }
}
