/*
 * Shows a bottom sheet of tracker-type filters, with one checkbox for each available filter from
 * the view model. Each checkbox click is passed to the view model. The view model's event list
 * sets the count shown on the confirm button. A clear signal from the view model rebuilds the
 * checkboxes with none selected.
 */
package com.oblera.pulse.unicorn.android.ui.bottomsheet.filter

import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.oblera.pulse.unicorn.android.ui.extensions.getCapitalized
import com.oblera.pulse.unicorn.android.ui.extensions.setupComponentStyle
import com.oblera.pulse.android.unicorn.mvvm.ui.MvvmBottomSheet
import com.oblera.pulse.unicorn.android.viewmodel.bottomsheet.filter.ViewModelFilterTrackerTypeBottomSheet
import resources.LayoutIds
import resources.Strings
import resources.ViewIds

internal class FilterTrackerTypeBottomSheet : MvvmBottomSheet<ViewModelFilterTrackerTypeBottomSheet>() {

    override val viewModel: ViewModelFilterTrackerTypeBottomSheet by viewModels()

    override val layoutId = LayoutIds.filterTrackerTypeBottomSheet

    override fun initViews() {
        initBackButton()
        initConfirmButton()
        initClearButton()
        // Checkbox states start from the view model's current selection.
        setupFiltersView(viewModel.getAvailableFilters(), viewModel.getSelectedFilters())
    }

    private fun initBackButton() {
        bottomSheetView.findViewById<LinearLayout>(ViewIds.backButton).setOnClickListener { dismiss() }
    }

    private fun initClearButton() {
        bottomSheetView.findViewById<Button>(ViewIds.clearButton).setOnClickListener { viewModel.clearFilters() }
    }

    /**
     * Confirm pops this sheet's own destination off the back stack. If there is no current back
     * stack entry, it does nothing.
     */
    private fun initConfirmButton() {
        bottomSheetView.findViewById<Button>(ViewIds.confirmButton).setOnClickListener {
            // Pops the current destination, inclusive, off the back stack
            findNavController().currentBackStackEntry?.destination?.let {
                findNavController().popBackStack(it.id, true)
            }
        }
    }

    private fun setFilteredEventCount(count: Int) {
        // For example, an eventsLive list of 12 items fills the confirm text with "12".
        bottomSheetView.findViewById<Button>(ViewIds.confirmButton)
            .text = getString(Strings.filterConfirmButtonText, count.toString())
    }

    private fun setupFiltersView(availableFilters: List<String>, selectedFilters: List<String>) {
        // Removing the old views first stops repeated calls, such as the rebuild after a clear,
        // from adding duplicate checkboxes.
        bottomSheetView.findViewById<LinearLayout>(ViewIds.filtersContainer).removeAllViews()
        availableFilters.forEach { filter ->
            val checkbox = CheckBox(requireContext())
            checkbox.setupComponentStyle()
            checkbox.text = filter.getCapitalized()
            checkbox.setOnClickListener {
                viewModel.selectFilter(filter)
            }
            // Setting isChecked in code does not fire the click listener, so restoring the state
            // here does not call selectFilter.
            checkbox.isChecked = selectedFilters.contains(filter)
            bottomSheetView.findViewById<LinearLayout>(ViewIds.filtersContainer).addView(checkbox)
        }
    }

    override fun initViewModel(viewModel: ViewModelFilterTrackerTypeBottomSheet) {
        viewModel.eventsLive.observe {
            setFilteredEventCount(it.size)
        }

        viewModel.clearFilters.observe {
            // The empty selection leaves every rebuilt checkbox unchecked.
            setupFiltersView(viewModel.getAvailableFilters(), emptyList())
        }
    }

}
