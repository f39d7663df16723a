/*
 * Shows the programs of one program list, identified by a slug kept in the fragment arguments.
 * Dagger fills the view, factory, renderer and navigator in onCreate, before the lazily built view
 * model or the view binding can use them. The view model's UI state is observed for the view's
 * lifetime and routed by result type to the renderer. The slug is pushed to the view model on
 * every resume and can be replaced at runtime through updateArguments. When the host is a
 * BaseActivity, the fragment registers as a ContainerVisibility listener so its isEnabled can
 * consume back presses.
 */
package com.torlatra.app.collections.programlist.integration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.torlatra.app.App
import com.torlatra.app.DeviceUtils
import com.torlatra.app.LayoutIds
import com.torlatra.app.common.integration.BaseActivity
import app.di.modules.FragmentModule
import app.programlist2.ProgramListModule
import app.ui.pager.ContainerVisibility
import app.common.result.Result
import contract.ProgramListNavigator
import ui.ProgramListRenderer
import ui.ProgramListView
import app.programlist.presentation.ProgramListUiModel
import app.programlist.presentation.ProgramListViewModel
import javax.inject.Inject

/**
 * This fragment displays a list of programs of a selected program list.
 */
class ProgramListFragment : Fragment(), ContainerVisibility {

    // Renamed JVM getter so it does not clash with Fragment.getView().
    @get:JvmName("getProgramListView")
    @Inject
    lateinit var view: ProgramListView

    /**
     * Passed to ViewModelProvider, so it must be injected before viewModel is first read.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var renderer: ProgramListRenderer<ProgramListUiModel>

    @Inject
    lateinit var navigator: ProgramListNavigator

    /**
     * Built on first access, which must come after injection in onCreate.
     */
    private val viewModel: ProgramListViewModel by lazy { createViewModel(this) }

    private fun createViewModel(fragment: ProgramListFragment): ProgramListViewModel {
        // Scoped to this fragment, so the same view model instance is returned across
        // configuration changes while the fragment lives.
        val viewModelProvider = ViewModelProvider(fragment, viewModelFactory)
        return viewModelProvider.get(ProgramListViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Builds the component chain from the host activity's component down to the program list
        // component, then injects all four lateinit fields.
        App.activityComponent(requireActivity()).fragmentComponent(FragmentModule())
            .programListComponent(ProgramListModule(this)).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is inflated without attaching it, because the fragment manager adds the
        // returned view to the container.
        val rootView = inflater.inflate(LayoutIds.fragmentProgramList, container, false)

        view.bind(rootView)

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (activity is BaseActivity) {
            (activity as BaseActivity).addListener(this)
        }

        // Observing with viewLifecycleOwner stops delivery when the view is destroyed, so the
        // renderer never gets state after view.unbind.
        viewModel.getUiState().observe(viewLifecycleOwner) { state -> dispatchState(this, state) }
    }

    override fun onDestroyView() {
        // Mirrors the registration in onViewCreated. In ProgramListActivity, which is not a
        // BaseActivity, both steps are skipped.
        if (activity is BaseActivity) {
            (activity as BaseActivity).removeListener(this)
        }

        view.unbind()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, including returns from the background.
        viewModel.refresh()
    }

    override fun onResume() {
        super.onResume()

        // Throws NullPointerException if the arguments lack the slug. Fragments built by
        // newInstance always carry it.
        viewModel.setSlug(arguments?.getString(EXTRA_PROGRAM_LIST_SLUG)!!)
    }

    fun loadProgramList(args: Bundle?) {
        // Returns without changes when args is null or holds no slug. Writing the slug back into
        // the arguments means the next onResume sets the new slug, not the old one.
        val programListSlug = args?.getString(EXTRA_PROGRAM_LIST_SLUG) ?: return

        arguments?.putString(EXTRA_PROGRAM_LIST_SLUG, programListSlug)
        viewModel.setSlug(programListSlug)
    }

    /**
     * Result types other than these four are ignored.
     */
    private fun dispatchState(fragment: ProgramListFragment, state: Result<ProgramListUiModel>) {
        if (state is Result.Failure) {
            fragment.renderer.renderFailure(state)
        } else if (state is Result.Empty) {
            fragment.renderer.renderEmpty(state)
        } else if (state is Result.Idle) {
            if (DeviceUtils.isTablet()) {
                // The cast assumes an idle result always carries a ProgramListUiModel; a missing
                // title yields an empty title.
                fragment.requireActivity().title = (state.value as ProgramListUiModel).programList?.title ?: ""
            }
            // On tablets the activity title is set from the list before the idle state is
            // rendered.
            fragment.renderer.renderIdle(state)
        } else if (state is Result.Loading) {
            fragment.renderer.renderLoading(state)
        }
    }

    /** Functions from ContainerVisibility. */
    override val isEnabled: Boolean
        get() = when (DeviceUtils.isTablet()) {
            // On tablets this returns true, which BaseActivity.dispatchBackPress treats as a
            // consumed back press. The read also sets navigator.isStartPlayback from the
            // "EXTRA_IS_PLAY_START" argument, defaulting to false. On phones it returns false with
            // no side effect.
            true -> {
                navigator.isStartPlayback = arguments?.getBoolean("EXTRA_IS_PLAY_START") ?: false
                true
            }
            false -> false
        }

    fun updateArguments(args: Bundle?) {
        // Waits until the lifecycle is at least STARTED before loading, so a call made while
        // stopped takes effect on the next start.
        lifecycleScope.launchWhenStarted { loadProgramList(args) }
    }

    companion object Factory {
        const val EXTRA_PROGRAM_LIST_SLUG = "EXTRA_PROGRAM_LIST_SLUG"

        fun newInstance(slug: String): ProgramListFragment {
            val fragment = ProgramListFragment()
            val args = Bundle()
            // The slug is the only argument set here, so "EXTRA_IS_PLAY_START" reads false unless
            // a caller adds it.
            args.putString(EXTRA_PROGRAM_LIST_SLUG, slug)
            fragment.arguments = args
            return fragment
        }
    }
}
