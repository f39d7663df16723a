/*
 * Shows two sort options in a bottom sheet and keeps them in step with the view model's sort
 * order. A tap stores the chosen EventSorting in the view model and closes the sheet. The observed
 * sortingLive value decides which option is marked selected.
 */
package com.oblera.pulse.unicorn.android.ui.bottomsheet

import android.widget.TextView
import androidx.fragment.app.viewModels
import com.oblera.pulse.android.unicorn.domain.model.EventSorting
import com.oblera.pulse.android.unicorn.mvvm.ui.MvvmBottomSheet
import com.oblera.pulse.unicorn.android.viewmodel.bottomsheet.ViewModelSortBottomSheet
import resources.LayoutIds
import resources.ViewIds

internal class EventSortBottomSheet : MvvmBottomSheet<ViewModelSortBottomSheet>() {

    override val layoutId = LayoutIds.sortBottomSheet

    override fun initViews() {
        initSortingViews()
    }

    override val viewModel: ViewModelSortBottomSheet by viewModels()

    override fun initViewModel(viewModel: ViewModelSortBottomSheet) {
        viewModel.sortingLive.observe { sorting ->
            setSelectedSorting(sorting)
        }
    }

    /**
     * Each option sets its sorting and then dismisses, so the sheet closes after a single choice.
     */
    private fun initSortingViews() {
        bottomSheetView.findViewById<TextView>(ViewIds.sortNewestFirstView).setOnClickListener {
            viewModel.setSorting(EventSorting.NEWEST_FIRST)
            dismiss()
        }

        bottomSheetView.findViewById<TextView>(ViewIds.sortOldestFirstView).setOnClickListener {
            viewModel.setSorting(EventSorting.OLDEST_FIRST)
            dismiss()
        }
    }

    private fun setSelectedSorting(eventSorting: EventSorting) {
        // This is a when expression over the enum with no else branch, so adding an EventSorting
        // constant will not compile until it gets a branch here.
        val selectedId = when (eventSorting) {
            EventSorting.NEWEST_FIRST -> ViewIds.sortNewestFirstView
            EventSorting.OLDEST_FIRST -> ViewIds.sortOldestFirstView
        }

        // Each view is selected only when its own id matches. For OLDEST_FIRST, the newest view
        // gets false and the oldest view gets true.
        bottomSheetView.findViewById<TextView>(ViewIds.sortNewestFirstView).apply {
            isSelected = id == selectedId
        }
        bottomSheetView.findViewById<TextView>(ViewIds.sortOldestFirstView).apply {
            isSelected = id == selectedId
        }
    }
}
