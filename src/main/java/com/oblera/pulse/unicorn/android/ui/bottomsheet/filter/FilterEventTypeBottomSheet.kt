/*
 * Lists one checkbox per available filter from the view model and forwards each checkbox tap to
 * selectFilter. The confirm button shows the filtered event count and updates whenever eventsLive
 * changes. The clear button calls the view model, and its clearFilters signal rebuilds the
 * checkboxes all unchecked. Confirm pops the current back stack destination inclusively.
 */
package com.oblera.pulse.unicorn.android.ui.bottomsheet.filter

import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.oblera.pulse.android.unicorn.mvvm.ui.MvvmBottomSheet
import com.oblera.pulse.unicorn.android.ui.extensions.capitalized
import com.oblera.pulse.unicorn.android.ui.extensions.setupComponentStyle
import com.oblera.pulse.unicorn.android.viewmodel.bottomsheet.filter.ViewModelFilterEventTypeBottomSheet
import res.LayoutIds
import res.StringIds
import res.ViewIds

class FilterEventTypeBottomSheet :
    MvvmBottomSheet<ViewModelFilterEventTypeBottomSheet>() {

    override val viewModel: ViewModelFilterEventTypeBottomSheet by viewModels()

    override val layoutId = LayoutIds.bottom_sheet_filter_events

    private fun initBackButton() {
        // Back button click.
        bottomSheetView.findViewById<LinearLayout>(ViewIds.backFilterButton).setOnClickListener { dismiss() }
    }

    private fun initClearButton() {
        bottomSheetView.findViewById<Button>(ViewIds.clearFilterButton).setOnClickListener {
            viewModel.clearFilters()
        }
    }

    private fun initConfirmButton() {
        bottomSheetView.findViewById<Button>(ViewIds.confirmFilterButton).setOnClickListener {
            // With no current back stack entry nothing is popped; otherwise the current
            // destination itself is removed, because inclusive is true.
            findNavController().currentBackStackEntry?.destination?.id?.let {
                findNavController().popBackStack(it, true)
            }
        }
    }

    private fun setFilteredEventCount(count: Int) {
        bottomSheetView.findViewById<Button>(ViewIds.confirmFilterButton).text = getString(
            StringIds.filter_more_n_count, count.toString()
        )
    }

    private fun setupFiltersView(availableFilters: List<String>, selectedFilters: List<String>) {
        // Emptying the container first keeps repeated calls, such as after a clear, from stacking
        // duplicate checkboxes.
        bottomSheetView.findViewById<LinearLayout>(ViewIds.selectionContainer).removeAllViews()

        availableFilters.forEach { filter ->
            val filterCheckbox = CheckBox(requireContext())
            filterCheckbox.setupComponentStyle()
            filterCheckbox.text = filter.capitalized
            filterCheckbox.setOnClickListener { viewModel.selectFilter(filter) }
            // Setting isChecked in code does not fire the click listener, so restoring the saved
            // state does not call selectFilter.
            filterCheckbox.isChecked = selectedFilters.contains(filter)
            bottomSheetView.findViewById<LinearLayout>(ViewIds.selectionContainer).addView(filterCheckbox)
        }
    }

    override fun initViews() {
        initBackButton()
        initConfirmButton()
        initClearButton()
        setupFiltersView(viewModel.getAvailableFilters(), viewModel.getSelectedFilters())
    }

    override fun initViewModel(viewModel: ViewModelFilterEventTypeBottomSheet) {
        viewModel.eventsLive.observe {
            setFilteredEventCount(it.size)
        }

        viewModel.clearFilters.observe {
            // The selection is passed as empty instead of being read back, so every box appears
            // unchecked after a clear.
            setupFiltersView(viewModel.getAvailableFilters(), emptyList())
        }
    }
}
