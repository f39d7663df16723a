/*
 * Lets the user build a list of event key paths in a bottom sheet. Text submitted from the search
 * view or the add button goes to the view model and appears as a chip in a flexbox. The view
 * model's key path list is observed, and each change clears the flexbox and re-adds one chip per
 * path. Removing a chip reports back through onKeyPathChipRemoved. The clear button empties both
 * the view model and the flexbox.
 */
package com.oblera.pulse.unicorn.android.ui.bottomsheet

import android.widget.ImageButton
import android.widget.Button
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.viewModels
import com.google.android.flexbox.FlexboxLayout
import com.oblera.pulse.android.unicorn.mvvm.ui.MvvmBottomSheet
import com.oblera.pulse.unicorn.android.ui.bottomsheet.chip.ChipKeyPath
import com.oblera.pulse.unicorn.android.ui.bottomsheet.chip.OnKeyPathChipRemoved
import com.oblera.pulse.unicorn.android.ui.extensions.setupComponentStyle
import com.oblera.pulse.unicorn.android.viewmodel.bottomsheet.ViewModelKeyPathBottomSheet
import resources.LayoutIds
import resources.ViewIds

internal class EventKeyPathBottomSheet : MvvmBottomSheet<ViewModelKeyPathBottomSheet>(), OnKeyPathChipRemoved {

    override val layoutId = LayoutIds.keyPathBottomSheet

    override fun initViews() {
        initSearchView()
        initClearButton()
        initAddKeyPathButton()
    }

    private fun initSearchView() {
        bottomSheetView.findViewById<SearchView>(ViewIds.keyPathSearchView).also { searchView ->
            searchView.setupComponentStyle()

            // onQueryTextChange returns false, so the search view keeps its default handling of
            // typing. onQueryTextSubmit returns true to mark the submit as handled, after passing
            // a non-null query to addKeyPath.
            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextChange(newText: String?): Boolean = false
                override fun onQueryTextSubmit(query: String?): Boolean {
                    query?.let { addKeyPath(it) }
                    return true
                }
            })

            // Focuses the search field so the user can type as soon as the sheet opens.
            searchView.requestFocus()
        }
    }

    private fun initClearButton() {
        bottomSheetView.findViewById<Button>(ViewIds.clearKeyPathsButton).setOnClickListener { clearAllKeyPaths() }
    }

    private fun initAddKeyPathButton() {
        bottomSheetView.findViewById<ImageButton>(ViewIds.addKeyPathButton).setOnClickListener {
            // Reads the search view's current text, so the button and the keyboard submit both go
            // through addKeyPath.
            addKeyPath(bottomSheetView.findViewById<SearchView>(ViewIds.keyPathSearchView).query.toString())
        }
    }

    private fun addKeyPath(keyPath: String?) {
        // Null and empty input is ignored: submitting "" adds no chip and leaves the view model
        // untouched.
        if (!keyPath.isNullOrEmpty()) {
            viewModel.addKeyPath(keyPath)
            createKeyPathChip(keyPath)
            // Passing false as the submit flag empties the field without firing onQueryTextSubmit
            // again.
            bottomSheetView.findViewById<SearchView>(ViewIds.keyPathSearchView).setQuery("", false)
        }
    }

    private fun createKeyPathChip(keyPath: String) {
        val keyPathChip = ChipKeyPath(requireContext())
        // Passes this sheet as the removal callback, so the chip can call onKeyPathChipRemoved.
        keyPathChip.setupKeyPathChip(keyPath, this@EventKeyPathBottomSheet)
        addKeyPathToFlexBox(keyPathChip)
    }

    private fun addKeyPathToFlexBox(keyPathChip: ChipKeyPath) {
        keyPathChip.setFlexboxParent(bottomSheetView.findViewById(ViewIds.keyPathFlexBox))
        bottomSheetView.findViewById<FlexboxLayout>(ViewIds.keyPathFlexBox).addView(keyPathChip)
    }

    private fun clearAllKeyPaths() {
        viewModel.clearKeyPaths()
        bottomSheetView.findViewById<FlexboxLayout>(ViewIds.keyPathFlexBox).removeAllViews()
    }

    override val viewModel: ViewModelKeyPathBottomSheet by viewModels()

    override fun initViewModel(viewModel: ViewModelKeyPathBottomSheet) {
        viewModel.keyPathsLive.observe {
            onKeyPathLiveChange(it)
        }
    }

    // Rebuilds the chips from the observed key paths.
    private fun onKeyPathLiveChange(keyPaths: List<String>) {
        bottomSheetView.findViewById<FlexboxLayout>(ViewIds.keyPathFlexBox).removeAllViews()
        // Each path goes through addKeyPath, so it is also passed to viewModel.addKeyPath, and the
        // query is cleared.
        keyPaths.forEach(::addKeyPath)
    }

    /**
     * Only tells the view model; this method changes no views itself.
     */
    override fun onKeyPathChipRemoved(keyPath: String) {
        viewModel.removeKeyPath(keyPath)
    }
}
