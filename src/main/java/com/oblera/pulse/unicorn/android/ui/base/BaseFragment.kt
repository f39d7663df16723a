/*
 * Base for fragments that connect an optional toolbar to the navigation controller and the
 * activity's action bar once the view exists, then pass the view model to initViewModel. It also
 * exposes a ViewModelShared scoped to the activity, so all fragments of one activity get the same
 * instance.
 */
package com.oblera.pulse.unicorn.android.ui.base

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.oblera.pulse.android.unicorn.mvvm.ui.MvvmFragment
import com.oblera.pulse.android.unicorn.mvvm.viewmodel.ViewModelShared
import res.ViewIds

abstract class BaseFragment<VM : ViewModel> : MvvmFragment<VM>() {

    /**
     * Returning null skips all toolbar setup.
     */
    abstract fun getToolbar(): Toolbar?

    protected open fun setupToolbar() {
        getToolbar()?.run {
            // Marks top_level_destination as top level, so no Up arrow shows there. When Up cannot
            // navigate, the fallback returns false.
            val appBarConfiguration = AppBarConfiguration.Builder(setOf(ViewIds.top_level_destination))
                .setDrawerLayout(null)
                .setFallbackOnNavigateUpListener { false }
                .build()

            NavigationUI.setupWithNavController(
                this,
                NavHostFragment.findNavController(this@BaseFragment),
                appBarConfiguration
            )

            // This resolves to the fragment, since Toolbar has no such method, so the fragment
            // takes part in the options menu.
            setHasOptionsMenu(true)

            (activity as? AppCompatActivity)?.setSupportActionBar(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        initViewModel(viewModel)
    }

    protected val sharedViewModel: ViewModelShared by activityViewModels()
}
