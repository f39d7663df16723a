/*
 * Shows the active event filters in four chip groups and labels the confirm button with how many
 * events currently pass them. Five live streams from the fragment-scoped view model drive the
 * display: each filter list replaces its group's chips, and each events update rewrites the button
 * text. Tapping a filter row opens its own sheet through EventFilterBottomSheetDirections. Clear
 * asks the view model to reset, and the new values come back through the same observers.
 */
package com.oblera.pulse.unicorn.android.ui.bottomsheet

import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.oblera.pulse.android.unicorn.mvvm.ui.MvvmBottomSheet
import com.oblera.pulse.unicorn.android.ui.bottomsheet.custom.EllipsizedChipGroup
import com.oblera.pulse.unicorn.android.viewmodel.bottomsheet.ViewModelFilterBottomSheet
import resources.LayoutIds
import resources.Strings
import resources.ViewIds

class EventFilterBottomSheet : MvvmBottomSheet<ViewModelFilterBottomSheet>() {



    override val layoutId: Int
        get() = LayoutIds.eventFilterBottomSheet

    /**
     * Created lazily on first access and scoped to this fragment, so it survives configuration
     * changes of the sheet but not its removal.
     */
    override val viewModel: ViewModelFilterBottomSheet by viewModels()

    /**
     * Every listener here looks views up through bottomSheetView, so this must run only once
     * that view exists.
     */
    override fun initViews() {
        initNavigation()
        initConfirmButton()
        initClearButton()
    }

    override fun initViewModel(viewModel: ViewModelFilterBottomSheet) {
        viewModel.eventTypeFiltersLive.observe { eventTypeFilters ->
            onEventTypeFilersLive(eventTypeFilters)
        }
        viewModel.objectTypeFilersLive.observe { objectTypeFilters ->
            onObjectTypeFilersLive(objectTypeFilters)
        }
        viewModel.trackerTypeFiltersLive.observe { trackerTypeFiltersLive ->
            onTrackerTypeFilersLive(trackerTypeFiltersLive)
        }
        viewModel.statusFiltersLive.observe { statusFiltersLive ->
            onStatusFilersLive(statusFiltersLive)
        }
        // Only the list size is used: an update with 12 events fills the count format with "12",
        // and an empty list shows 0.
        viewModel.eventsLive.observe { values ->
            setFilteredEventCount(values.size)
        }
    }

    private fun setFilteredEventCount(count: Int) {
        // The count is converted to text first, so the format's placeholder receives a String;
        // relabelling leaves the click listener from initConfirmButton in place.
        bottomSheetView.findViewById<Button>(ViewIds.confirmButton).text =
            getString(Strings.filteredEventCountFormat, count.toString())
    }

    /**
     * Each update hands over the whole list as the view model delivered it.
     */
    private fun onEventTypeFilersLive(eventTypeFilers: List<String>) {
        bottomSheetView.findViewById<EllipsizedChipGroup>(ViewIds.eventTypeChipGroup)
            .setChips(eventTypeFilers)
    }

    private fun onObjectTypeFilersLive(objectTypeFilers: List<String>) {
        bottomSheetView.findViewById<EllipsizedChipGroup>(ViewIds.objectTypeChipGroup)
            .setChips(objectTypeFilers)
    }

    private fun onStatusFilersLive(statusFilers: List<String>) {
        bottomSheetView.findViewById<EllipsizedChipGroup>(ViewIds.statusChipGroup)
            .setChips(statusFilers)
    }

    private fun onTrackerTypeFilersLive(trackerTypeFilers: List<String>) {
        bottomSheetView.findViewById<EllipsizedChipGroup>(ViewIds.trackerTypeChipGroup)
            .setChips(trackerTypeFilers)
    }

    private fun initNavigation() {
        // Each row fires an action with no arguments, so the current selection is not passed to
        // the detail sheet through navigation.
        bottomSheetView.findViewById<LinearLayout>(ViewIds.eventTypeFilterLayout).setOnClickListener {
            findNavController()
                .navigate(EventFilterBottomSheetDirections.actionEventFilterBottomSheetToFilterEventTypeBottomSheet())
        }

        bottomSheetView.findViewById<LinearLayout>(ViewIds.objectTypeFilterLayout).setOnClickListener {
            findNavController()
                .navigate(EventFilterBottomSheetDirections.actionEventFilterBottomSheetToFilterObjectTypeBottomSheet())
        }

        bottomSheetView.findViewById<LinearLayout>(ViewIds.trackerTypeFilterLayout).setOnClickListener {
            findNavController()
                .navigate(EventFilterBottomSheetDirections.actionEventFilterBottomSheetToFilterTrackerTypeBottomSheet())
        }

        bottomSheetView.findViewById<LinearLayout>(ViewIds.statusFilterLayout).setOnClickListener {
            findNavController()
                .navigate(EventFilterBottomSheetDirections.actionEventFilterBottomSheetToFilterStatusBottomSheet())
        }
    }

    private fun initConfirmButton() {
        // Confirming applies nothing itself; it only closes the sheet, since the view model
        // already holds the filters.
        bottomSheetView.findViewById<Button>(ViewIds.confirmButton).setOnClickListener {
            dismiss()
        }
    }

    private fun initClearButton() {
        // No view is cleared here; the chips and count refresh only when the view model's live
        // data emit the reset values.
        bottomSheetView.findViewById<Button>(ViewIds.clearButton).setOnClickListener {
            viewModel.clearFilters()
        }
    }
}
