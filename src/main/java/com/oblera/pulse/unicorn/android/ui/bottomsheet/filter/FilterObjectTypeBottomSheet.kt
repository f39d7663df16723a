/*
 * Shows a bottom sheet that lists object-type filters as checkboxes, each backed by the sheet's
 * view model. initViews wires the back, apply and clear buttons, then builds one checkbox per
 * available filter, checked if the filter is currently selected. A click on a box passes that
 * filter to selectFilter. initViewModel keeps the apply button's count in step with eventsLive,
 * and rebuilds the list with nothing checked when clearFilters fires.
 */
package com.oblera.pulse.unicorn.android.ui.bottomsheet.filter

import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.oblera.pulse.android.unicorn.mvvm.ui.MvvmBottomSheet
import com.oblera.pulse.unicorn.android.R
import com.oblera.pulse.unicorn.android.ui.extensions.getCapitalized
import com.oblera.pulse.unicorn.android.ui.extensions.setupComponentStyle
import com.oblera.pulse.unicorn.android.viewmodel.bottomsheet.filter.ViewModelFilterObjectTypeBottomSheet

class FilterObjectTypeBottomSheet : MvvmBottomSheet<ViewModelFilterObjectTypeBottomSheet>() {

    override val viewModel: ViewModelFilterObjectTypeBottomSheet by viewModels()

    override val layoutId = R.layout.fragment_filter_object_bottom_sheet

    override fun initViews() {
        initBackButton()
        initConfirmButton()
        initClearButton()
        // The checked states come from getSelectedFilters only at build time; later clicks go to
        // the view model, not to this list.
        setupFiltersView(viewModel.getAvailableFilters(), viewModel.getSelectedFilters())
    }

    override fun initViewModel(viewModel: ViewModelFilterObjectTypeBottomSheet) {
        viewModel.eventsLive.observe { setFilteredEventCount(it.size) }
        viewModel.clearFilters.observe {
            // An empty selection is passed so every box is redrawn unchecked, without reading the
            // selection back from the view model.
            setupFiltersView(viewModel.getAvailableFilters(), emptyList())
        }
    }

    private fun initBackButton() {
        bottomSheetView.findViewById<LinearLayout>(R.id.image_button_navigation_back)
            .setOnClickListener {
                dismiss()
            }
    }

    private fun initClearButton() {
        bottomSheetView.findViewById<Button>(R.id.button_clear_filter).setOnClickListener {
            viewModel.clearFilters()
        }
    }

    private fun initConfirmButton() {
        bottomSheetView.findViewById<Button>(R.id.button_apply_filter).setOnClickListener {
            findNavController()
                .previousBackStackEntry?.destination?.let {
                    findNavController().popBackStack(it.id, true)
                }
        }
    }

    private fun setFilteredEventCount(count: Int) {
        // For a count of 3, the string "3" is formatted into the apply label.
        bottomSheetView.findViewById<Button>(R.id.button_apply_filter).text =
            getString(R.string.Bottom_sheet_button_apply, count.toString())
    }

    private fun setupFiltersView(availableFilters: List<String>, selectedFilters: List<String>) {
        // Old boxes are removed first so a rebuild after clearing does not add duplicates.
        bottomSheetView.findViewById<LinearLayout>(R.id.linear_filter_object).removeAllViews()
        availableFilters.forEach { filter ->
            val box = CheckBox(requireContext())
            box.setupComponentStyle()
            box.text = filter.getCapitalized()
            box.setOnClickListener {
                viewModel.selectFilter(filter)
            }
            // Setting isChecked in code fires no click listener, so pre-checked boxes do not call
            // selectFilter.
            box.isChecked = selectedFilters.contains(filter)
            bottomSheetView.findViewById<LinearLayout>(R.id.linear_filter_object)
                .addView(box)
        }
    }
}
