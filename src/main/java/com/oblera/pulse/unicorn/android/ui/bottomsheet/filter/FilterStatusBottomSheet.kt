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

/**
 * Bottom sheet listing one checkbox per status filter, mirroring the object type sheet with its
 * own view ids.
 */
class FilterStatusBottomSheet : MvvmBottomSheet<ViewModelFilterStatusBottomSheet>() {
    override val viewModel: ViewModelFilterStatusBottomSheet by viewModels()

    override fun getLayoutId(): Int = R.layout.fragment_filter_status_bottom_sheet

    override fun initViews() {
        initBackButton()
        initConfirmButton()
        initClearButton()
        setupFiltersView(viewModel.availableFilters, viewModel.selectedFilters)
    }

    override fun initViewModel(viewModel: ViewModelFilterStatusBottomSheet) {
        // Each emission of the event list resets the apply label to its new size.
        observe(viewModel.eventsLive) { setFilteredEventCount(it.size) }
        observe(viewModel.clearFilters) {
            // After a clear, every box is rebuilt unchecked while the available filters and their
            // order stay the same.
            setupFiltersView(viewModel.availableFilters, emptyList())
        }
    }

    private fun initBackButton() {
        getBottomSheetView().findViewById<LinearLayout>(R.id.image_button_navigation_back_status)
            .setOnClickListener {
                dismiss()
            }
    }

    private fun initClearButton() {
        getBottomSheetView().findViewById<Button>(R.id.button_clear_filter_status).setOnClickListener {
            viewModel.clearFilters()
        }
    }

    private fun initConfirmButton() {
        getBottomSheetView().findViewById<Button>(R.id.button_apply_filter_status).setOnClickListener {
            findNavController()
                .previousBackStackEntry?.destination?.let {
                    findNavController().popBackStack(it.id, true)
                }
        }
    }

    private fun setFilteredEventCount(count: Int) {
        getBottomSheetView().findViewById<Button>(R.id.button_apply_filter_status).text =
            getString(R.string.Bottom_sheet_button_apply, count.toString())
    }

    private fun setupFiltersView(availableFilters: List<String>, selectedFilters: List<String>) {
        // The container is emptied before rebuilding so a clear shows exactly one box per
        // available filter.
        getBottomSheetView().findViewById<LinearLayout>(R.id.linear_filter_status).removeAllViews()
        availableFilters.forEach { filter ->
            val box = CheckBox(requireContext())
            box.setupComponentStyle()
            box.text = filter.getCapitalized()
            box.setOnClickListener {
                viewModel.selectFilter(filter)
            }
            // A box is checked only if its exact string is in the selection; the shown text is
            // capitalized, but matching uses the raw value.
            box.isChecked = selectedFilters.contains(filter)
            getBottomSheetView().findViewById<LinearLayout>(R.id.linear_filter_status)
                .addView(box)
        }
    }
}
