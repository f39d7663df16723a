/*
 * Sets up bottom sheet dialogs in two steps: onCreateView inflates layoutId into bottomSheetView
 * and calls initViews, then onViewCreated hands viewModel to initViewModel, where subclasses bind
 * LiveData.
 */
package com.oblera.pulse.android.unicorn.mvvm.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class MvvmBottomSheet<VM : ViewModel> : BottomSheetDialogFragment() {

    protected abstract val viewModel: VM

    /**
     * Observations are tied to viewLifecycleOwner, so they stop once the sheet's view is
     * destroyed; call this from initViewModel, which runs after the view exists.
     */
    fun <T> LiveData<T>.observe(observe: (T) -> Unit) {
        this.observe(viewLifecycleOwner, {
            observe(it)
        })
    }

    @get:LayoutRes abstract val layoutId: Int

    protected lateinit var bottomSheetView: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Assigned before initViews so that subclasses can find their views in bottomSheetView.
        bottomSheetView = LayoutInflater.from(requireContext()).inflate(layoutId, container, false)
        initViews()
        return bottomSheetView
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel(viewModel)
    }

    abstract fun initViews()

    abstract fun initViewModel(viewModel: VM)
}
