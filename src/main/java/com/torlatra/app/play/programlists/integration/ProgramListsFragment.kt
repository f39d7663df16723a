/*
 * Shows program lists. An injected DetailsViewFactory builds the view from the view model's UI
 * state flow, and the view model receives the injected navigator once injection has run. Injection
 * in onCreate fills the factory, the view factory and the navigator before onCreateView reads
 * them. While its view exists, the fragment is registered with a BaseActivity host. Every start
 * and resume calls into the view model, to page and to run its back step.
 */
package com.torlatra.app.play.programlists.integration

import app.details.ui.DetailsScreenEvents
import app.details.ui.DetailsViewFactory
import app.programlists.ProgramListsViewModel
import app.ui.pager.ContainerVisibility
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.torlatra.app.App
import com.torlatra.app.common.integration.BaseActivity
import javax.inject.Inject
import programlists.injection.ProgramListsModule

/**
 * Shows set program lists built by an injected view factory, and implements ContainerVisibility so
 * the host activity can call into it on back.
 */
class ProgramListsFragment : Fragment(), ContainerVisibility {

    companion object {
        fun newInstance(): ProgramListsFragment {
            return ProgramListsFragment()
        }
    }

    /**
     * These three are set by the inject call in onCreate, and viewModelFactory is read when
     * viewModel is first used.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var view: DetailsViewFactory
    @Inject
    lateinit var navigator: DetailsScreenEvents

    /**
     * Lazy creation keeps the view model from being built before onCreate has injected
     * viewModelFactory.
     */
    private val viewModelHolder = lazy { createViewModel(this) }
    private val viewModel: ProgramListsViewModel by viewModelHolder

    /**
     * Answers from the navigator, which is only set after onCreate injection; calling earlier
     * fails on the lateinit property.
     */
    override val isEnabled: Boolean
        get() = navigator.isLoading()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before setNavigator, which reads the injected navigator.
        App.appComponent(requireContext())
            .programListsComponent(ProgramListsModule(this))
            .inject(this)
        // This first read of viewModel runs createViewModel, which is only possible now that
        // inject has set viewModelFactory.
        viewModel.navigator = navigator
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // By this point onCreate has created viewModel, so the factory builds the view from the
        // same view model that holds the navigator.
        return view.createView(viewModel.uiStateFlow)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration is paired with removal in onDestroyView, so the listener lives only as long
        // as the view.
        if (activity is BaseActivity) {
            (activity as BaseActivity).addListener(this)
        }
        // UI state is initialised only after the host listener is registered.
        viewModel.initUiState()
    }

    override fun onStart() {
        super.onStart()
        // Paging restarts on every onStart, not just on first creation.
        viewModel.startPaging()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one after creation.
        viewModel.onBack()
    }

    override fun onDestroyView() {
        // Removal comes before super here, mirroring registration after super in onViewCreated.
        if (activity is BaseActivity) {
            (activity as BaseActivity).removeListener(this)
        }
        super.onDestroyView()
    }

    private fun createViewModel(fragment: ProgramListsFragment): ProgramListsViewModel {
        // Scoped to this fragment, so the same view model survives configuration changes.
        return ViewModelProvider(fragment, fragment.viewModelFactory)[ProgramListsViewModel::class.java]
    }
}
