/*
 * Runs the same two-step setup for full fragments: the layout is inflated into fragmentView and
 * initViews runs, then initViewModel receives viewModel once the view is created.
 */
package com.oblera.pulse.android.unicorn.mvvm.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

abstract class MvvmFragment<VM : ViewModel> : Fragment() {

    protected abstract val viewModel: VM

    /**
     * Binds the observer to viewLifecycleOwner rather than the fragment, so updates stop when the
     * view is torn down, even if the fragment itself survives.
     */
    fun <T> LiveData<T>.observe(observe: (T) -> Unit) {
        this.observe(viewLifecycleOwner, {
            observe(it)
        })
    }

    @get:LayoutRes abstract val layoutId: Int

    /**
     * Reading this before onCreateView assigns it throws, because it is lateinit.
     */
    protected lateinit var fragmentView: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        fragmentView = LayoutInflater.from(requireContext()).inflate(layoutId, container, false)
        initViews()
        return fragmentView
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel(viewModel)
    }

    abstract fun initViews()

    abstract fun initViewModel(viewModel: VM)
}
