/*
 * Renders a template screen: the view model's uiState LiveData is observed for the view's lifetime
 * and each state goes to the injected renderer, while the injected TemplateView builds the view
 * hierarchy. Fields are injected in onCreate, so the lazily created view model, which needs
 * viewModelFactory, is first touched in onCreateView. Each onStart asks the view model for the
 * editor and each onResume triggers a load. Between onViewCreated and onDestroyView the fragment
 * is registered as a listener with a hosting BaseActivity.
 */
package com.torlatra.app.arch.template.integration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.injection.integration.FragmentModule
import app.ui.pager.ContainerVisibility
import com.torlatra.app.arch.template.ui.TemplateRenderer
import com.torlatra.app.arch.template.ui.TemplateRouter
import com.torlatra.app.arch.template.ui.TemplateView
import com.torlatra.app.App
import com.torlatra.app.TvLogger
import com.torlatra.app.common.integration.BaseActivity
import javax.inject.Inject
import template.TemplateUiModel
import template.TemplateViewModel
import template.UiState

class TemplateFragment : Fragment(), ContainerVisibility {
    companion object {
        fun newInstance() = TemplateFragment().apply {
            arguments = Bundle()
        }

        private fun createViewModel(fragment: TemplateFragment) = ViewModelProvider(
            fragment,
            fragment.viewModelFactory
        ).get(TemplateViewModel::class.java)

        /**
         * Logs each state, then dispatches on its subtype: Loading, Success, Content and Error
         * each go to their own render method, and any other subtype throws
         * IllegalArgumentException.
         */
        private fun handleUiState(fragment: TemplateFragment, uiState: UiState<TemplateUiModel>) {
            TvLogger.logInfo("ads:behaviour", "ui state = $uiState")
            when (uiState) {
                is UiState.Loading -> fragment.renderer.renderLoading(uiState)
                is UiState.Success -> fragment.renderer.renderSuccess(uiState)
                is UiState.Content -> fragment.renderer.renderContent(uiState)
                is UiState.Error -> fragment.renderer.renderError(uiState)
                else -> throw IllegalArgumentException("Unsupported UiState!")
            }
        }
    }

    /**
     * Plain lazy is synchronized; the view model is created on first use, which comes after
     * injection.
     */
    private val lazyViewModel by lazy {
        createViewModel(this)
    }

    @Inject
    lateinit var view: TemplateView

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    internal lateinit var renderer: TemplateRenderer

    @Inject
    internal lateinit var navigator: TemplateRouter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        App.appComponent(requireContext())
            .templateComponent(FragmentModule(this))
            .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Observing with viewLifecycleOwner stops delivery when the view is destroyed, so a
        // recreated view gets a fresh observer rather than a duplicate.
        lazyViewModel.uiState.observe(viewLifecycleOwner) {
            handleUiState(
                this,
                it
            )
        }
        return view.createView(inflater, container)
    }

    /**
     * Releases the view and unregisters before super, undoing the registration in onViewCreated.
     */
    override fun onDestroyView() {
        view.release()
        (activity as? BaseActivity)?.removeListener(this)
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        lazyViewModel.showEditor()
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
