/*
 * Runs the event list screen: it shows events in a RecyclerView, forwards search text, and opens
 * the filter, sort, key-path, settings and detail destinations through the navigation controller.
 * Data comes in from ViewModelEventList's live values. Each observer drives one part of the UI:
 * the adapter contents, the empty-state text with button enablement, the sort label, or one of the
 * two badge counters. Deleting all events goes through the view model and can be undone from a
 * snackbar. The adapter field is shared state, so it must exist before any observer or search
 * callback uses it.
 */
package com.oblera.pulse.unicorn.android.ui

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.oblera.pulse.android.unicorn.domain.model.EventSorting
import com.oblera.pulse.android.unicorn.domain.model.PulseEvent
import com.oblera.pulse.unicorn.android.ui.adapter.AdapterEventList
import com.oblera.pulse.unicorn.android.ui.base.BaseFragment
import com.oblera.pulse.unicorn.android.ui.extensions.setupComponentStyle
import com.oblera.pulse.unicorn.android.viewmodel.ViewModelEventList
import resources.ColorIds
import resources.LayoutIds
import resources.MenuIds
import resources.StringIds
import resources.ViewIds

internal class FragmentUnicornEventList : BaseFragment<ViewModelEventList>() {

	private lateinit var adapter: AdapterEventList

	override val layoutId = LayoutIds.fragmentUnicornEventList

	override val viewModel by viewModels<ViewModelEventList>()

	override fun getToolbar(): Toolbar = fragmentView.findViewById<Toolbar>(ViewIds.toolbar)

	/**
	 * initRecyclerView is what assigns the lateinit adapter, so setEvents, setKeyPaths and
	 * setSearchPhrase throw if they run before this method has finished.
	 */
	override fun initViews() {
		setupStatusBarColor()
		initSearchView()
		initEventActionButtons()
		initRecyclerView()
	}

	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		inflater.inflate(MenuIds.eventListMenu, menu)
	}

	/**
	 * Returns true for the two handled items so the menu event stops here; any other id returns
	 * false and is left to other handlers.
	 */
	override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
		ViewIds.settingsMenuItem -> {
			navigateToSettings()
			true
		}
		ViewIds.deleteMenuItem -> {
			deleteEvents()
			true
		}
		else -> false
	}

	/**
	 * Each live value is bound to exactly one UI update, so an emission refreshes only that part
	 * of the screen.
	 */
	override fun initViewModel(viewModel: ViewModelEventList) {
		viewModel.run {
			eventsLive.observe {
				setEvents(it)
			}
			sortingLive.observe {
				updateSortActionButton(it)
			}
			keyPathsLive.observe {
				setKeyPaths(it)
			}
			activeFiltersCountLive.observe {
				updateFiltersActionButtonBadge(it)
			}
		}
	}

	private fun initEventActionButtons() {
		fragmentView.findViewById<LinearLayout>(ViewIds.filterButton).setOnClickListener {
			showEventFilterBottomSheet()
		}
		fragmentView.findViewById<LinearLayout>(ViewIds.sortButton).setOnClickListener {
			showEventSortBottomSheet()
		}
		fragmentView.findViewById<LinearLayout>(ViewIds.keyPathButton).setOnClickListener {
			showEventKeyPathBottomSheet()
		}
	}

	private fun initRecyclerView() {
		// Stores the tapped event in sharedViewModel before navigating, so it is already set when
		// the details destination opens.
		adapter = AdapterEventList { event ->
			sharedViewModel.setPulseEvent(event)
			navigateToEventDetails()
		}

		fragmentView.findViewById<RecyclerView>(ViewIds.eventsRecyclerView).run {
			adapter = this@FragmentUnicornEventList.adapter
		}
	}

	private fun initSearchView() {
		fragmentView.findViewById<SearchView>(ViewIds.searchView).run {
			setupComponentStyle()
			// onQueryTextChange fires on every edit, so the list follows typing without a submit;
			// null text is skipped, and returning true marks the query as handled.
			setOnQueryTextListener(object : SearchView.OnQueryTextListener {
				override fun onQueryTextSubmit(query: String?): Boolean {
					query?.let { setSearchPhrase(it) }
					return true
				}

				override fun onQueryTextChange(newText: String?): Boolean {
					newText?.let { setSearchPhrase(it) }
					return true
				}
			})
		}
	}

	private fun navigateToEventDetails() {
		findNavController().navigate(
			FragmentUnicornEventListDirections
				.actionFragmentUnicornEventListToFragmentUnicornEventDetails()
		)
	}

	private fun navigateToSettings() {
		findNavController().navigate(
			FragmentUnicornEventListDirections
				.actionFragmentUnicornEventListToFragmentUnicornSettings()
		)
	}

	/**
	 * Does nothing when there is no activity or window.
	 */
	private fun setupStatusBarColor() {
		activity?.window?.statusBarColor =
			ContextCompat.getColor(requireContext(), ColorIds.statusBarColor)
	}

	/**
	 * An empty list shows the empty-state text and disables sort and filter; the key-path button
	 * is not touched, so it stays usable when there are no events.
	 */
	private fun setEvents(events: List<PulseEvent>) {
		adapter.setEvents(events)
		val eventListEmpty = events.isEmpty()
		showEmptyEventsView(eventListEmpty)
		enableActionButtons(eventListEmpty.not())
	}

	private fun setKeyPaths(keyPaths: List<String>) {
		adapter.setKeyPaths(keyPaths)
		updateKeyPathBadgeCounter(keyPaths.size)
	}

	private fun setSearchPhrase(searchPhrase: String) {
		viewModel.setSearchPhrase(searchPhrase)
		adapter.setSearchPhrase(searchPhrase)
	}

	private fun showEmptyEventsView(eventListEmpty: Boolean) {
		fragmentView.findViewById<TextView>(ViewIds.emptyEventsText).isVisible = eventListEmpty
	}

	private fun enableActionButtons(enabled: Boolean) {
		fragmentView.findViewById<LinearLayout>(ViewIds.sortButton).isEnabled = enabled
		fragmentView.findViewById<TextView>(ViewIds.sortLabel).isEnabled = enabled
		fragmentView.findViewById<ImageView>(ViewIds.sortIcon).isEnabled = enabled
		fragmentView.findViewById<LinearLayout>(ViewIds.filterButton).isEnabled = enabled
		fragmentView.findViewById<TextView>(ViewIds.filterLabel).isEnabled = enabled
		fragmentView.findViewById<ImageView>(ViewIds.filterIcon).isEnabled = enabled
	}

	private fun showEventFilterBottomSheet() {
		findNavController().navigate(
			FragmentUnicornEventListDirections
				.actionFragmentUnicornEventListToEventFilterBottomSheet()
		)
	}

	private fun showEventSortBottomSheet() {
		findNavController().navigate(
			FragmentUnicornEventListDirections
				.actionFragmentUnicornEventListToEventSortBottomSheet()
		)
	}

	private fun showEventKeyPathBottomSheet() {
		findNavController().navigate(
			FragmentUnicornEventListDirections
				.actionFragmentUnicornEventListToEventKeyPathBottomSheet()
		)
	}

	private fun updateSortActionButton(sorting: EventSorting) {
		// The when is an expression over the enum, so adding a sorting value stops this from
		// compiling until it gets a label.
		fragmentView.findViewById<TextView>(ViewIds.sortLabel).text = when (sorting) {
			EventSorting.NEWEST_FIRST -> getString(StringIds.newestFirst)
			EventSorting.OLDEST_FIRST -> getString(StringIds.oldestFirst)
		}
	}

	/**
	 * With 0 the badge is hidden but still holds "0"; with 3 it shows "3".
	 */
	private fun updateFiltersActionButtonBadge(activeFiltersCount: Int) {
		fragmentView.findViewById<TextView>(ViewIds.filtersBadge).run {
			// The badge keeps its space in the layout while hidden
			visibility = if (activeFiltersCount > 0) View.VISIBLE else View.INVISIBLE
			text = "$activeFiltersCount"
		}
	}

	private fun updateKeyPathBadgeCounter(keyPathCount: Int) {
		fragmentView.findViewById<TextView>(ViewIds.keyPathBadge).run {
			// Same rule as the filters badge: hidden at zero while keeping its layout space.
			visibility = if (keyPathCount > 0) View.VISIBLE else View.INVISIBLE
			text = "$keyPathCount"
		}
	}

	/**
	 * Events are cleared at once, and the snackbar only offers to restore them. If the fragment
	 * has no view, no snackbar appears and the clear stands with no undo.
	 */
	private fun deleteEvents() {
		viewModel.clearEvents()
		view?.let {
			Snackbar.make(it, StringIds.deleteEventsMessage, Snackbar.LENGTH_INDEFINITE).apply {
				// Inside apply, view is the snackbar's own layout, not the fragment's view.
				view.setBackgroundColor(
					ContextCompat.getColor(requireContext(), ColorIds.snackbarBackground)
				)
				setActionTextColor(
					ContextCompat.getColor(requireContext(), ColorIds.snackbarActionText)
				)
				setAction(StringIds.undo) {
					onUndoDeleteEventsClicked()
				}
				// Replaces the indefinite length passed to make, so undo stays offered for 8
				// seconds.
				setDuration(SNACKBAR_DURATION)
			}.show()
		}
	}

	private fun onUndoDeleteEventsClicked() = viewModel.undoClearEvents()

	companion object {
		// Milliseconds, as Snackbar.setDuration expects.
		private const val SNACKBAR_DURATION = 8_000
	}
}
