/*
 * Shows a bottom sheet that lists status filters as checkboxes, each backed by the sheet's view
 * model. On setup it wires the back, apply and clear buttons and fills the list from the available
 * and selected filters. A click on a box sends that filter to selectFilter. The apply button shows
 * the size of eventsLive, and a clearFilters event rebuilds the list with every box unchecked.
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
import com.oblera.pulse.unicorn.android.viewmodel.bottomsheet.filter.ViewModelFilterStatusBottomSheet

class FilterStatusBottomSheet : MvvmBottomSheet<ViewModelFilterStatusBottomSheet>() {
    override val viewModel: ViewModelFilterStatusBottomSheet by viewModels()

    override val layoutId = R.layout.fragment_filter_status_bottom_sheet

    override fun initViews() {
        initBackButton()
        initConfirmButton()
        initClearButton()
        // The initial checked states are read once here; later changes reach the view model
        // through the click listeners.
        setupFiltersView(viewModel.getAvailableFilters(), viewModel.getSelectedFilters())
    }

    override fun initViewModel(viewModel: ViewModelFilterStatusBottomSheet) {
        viewModel.eventsLive.observe { setFilteredEventCount(it.size) }
        viewModel.clearFilters.observe {
            // Passing an empty list draws every box unchecked after a clear.
            setupFiltersView(viewModel.getAvailableFilters(), emptyList())
        }
    }

    private fun initBackButton() {
        bottomSheetView.findViewById<LinearLayout>(R.id.image_button_navigation_back_status)
            .setOnClickListener {
                dismiss()
            }
    }

    private fun initClearButton() {
        bottomSheetView.findViewById<Button>(R.id.button_clear_filter_status).setOnClickListener {
            viewModel.clearFilters()
        }
    }

    private fun initConfirmButton() {
        bottomSheetView.findViewById<Button>(R.id.button_apply_filter_status).setOnClickListener {
            findNavController()
                .previousBackStackEntry?.destination?.let {
                    findNavController().popBackStack(it.id, true)
                }
        }
    }

    private fun setFilteredEventCount(count: Int) {
        // The count is converted to text and inserted into the apply label, so 0 and 12 both show
        // as numbers.
        bottomSheetView.findViewById<Button>(R.id.button_apply_filter_status).text =
            getString(R.string.Bottom_sheet_button_apply, count.toString())
    }

    private fun setupFiltersView(availableFilters: List<String>, selectedFilters: List<String>) {
        // Clearing the container first keeps each rebuild from stacking a second set of boxes.
        bottomSheetView.findViewById<LinearLayout>(R.id.linear_filter_status).removeAllViews()
        availableFilters.forEach { filter ->
            val box = CheckBox(requireContext())
            box.setupComponentStyle()
            box.text = filter.getCapitalized()
            box.setOnClickListener {
                viewModel.selectFilter(filter)
            }
            // Assigning isChecked does not trigger the click listener, so no selectFilter call is
            // made here.
            box.isChecked = selectedFilters.contains(filter)
            bottomSheetView.findViewById<LinearLayout>(R.id.linear_filter_status)
                .addView(box)
        }
    }
}
