/*
 * Shows a screen whose view an injected StateViewFactory builds from the view model's stateFlow.
 * onCreate injects the fields, and only after that can the lazily built view model use the factory
 * and navigator. onStart resets the view model and onResume loads it. While its view exists, the
 * fragment is registered as a listener on a hosting BaseActivity.
 */
package com.torlatra.app.arch.compose.integration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.template.TemplateViewModel
import app.template.injection.ComposeModule
import app.ui.pager.ContainerVisibility
import com.torlatra.app.App
import com.torlatra.app.common.integration.BaseActivity
import javax.inject.Inject
import session.StateViewFactory
import session.TemplateNavigator

class ComposeFragment : Fragment(), ContainerVisibility {
    companion object {
        fun newInstance() = ComposeFragment().apply {
            arguments = Bundle()
        }

        /**
         * Gets the fragment-scoped view model and sets its coordinator to the injected navigator;
         * it reads injected fields, so it must not run before onCreate.
         */
        private fun createViewModel(fragment: ComposeFragment) =
            ViewModelProvider(fragment, fragment.viewModelFactory)
                .get(TemplateViewModel::class.java)
                .apply { coordinator = fragment.navigator }
    }

    /**
     * The synchronized mode makes concurrent first reads build and wire the view model only once.
     */
    private val lazyViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        createViewModel(this)
    }

    @Inject
    lateinit var view: StateViewFactory

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    internal lateinit var navigator: TemplateNavigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        App.appComponent(requireContext())
            .templateListingComponent(ComposeModule(this))
            .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        view.createView(lazyViewModel.stateFlow)

    /**
     * Releases the view and drops the listener before super, undoing the registration in
     * onViewCreated.
     */
    override fun onDestroyView() {
        view.release()
        (activity as? BaseActivity)?.removeListener(this)
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        lazyViewModel.reset()
    }

    override fun onResume() {
        super.onResume()
        lazyViewModel.load()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? BaseActivity)?.addListener(this)
    }

    // Hands back navigation to the navigator and always reports it as handled.
    override val isEnabled: Boolean get() {
        navigator.goBack()
        return true
    }

}
