/*
 * Shows the details of one program with Compose inside a view-based fragment. newInstance stores
 * the slug and id in the arguments; onCreate injects the navigator and view-model factory, which
 * must happen before the lazy view model is first read. onViewCreated passes the slug and id to
 * the view model, and the composition collects its UI state and picks a loading, error or content
 * screen. The screen variant and layout type are supplied to that screen as composition locals.
 */
package com.torlatra.app.details.program.integration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.torlatra.app.App
import com.torlatra.app.AppEnvironment
import com.torlatra.app.DeviceUtils
import app.ui.layout.LayoutType
import app.ui.layout.LocalLayoutType
import com.torlatra.app.LayoutIds
import com.torlatra.app.ViewIds
import programdetails.DetailsProgramModule
import javax.inject.Inject
import app.contracts.ProgramNavigator
import app.programdetails.LoadState
import app.programdetails.ProgramDetailsUiState
import app.programdetails.ProgramDetailsViewModel
import programdetails.ProgramDetailsScreenComposable
import screens.LoadingScreen
import app.composables.NetworkErrorWithToolbarScreenComposable
import app.theme.TvnuTheme
import variant.LocalScreenVariant
import variant.ScreenVariant

class ProgramDetailsFragment : Fragment() {

    companion object Factory2 {

        /**
         * The argument keys are the same extra keys the activity reads, so the values carry over
         * unchanged.
         */
        fun newInstance(programSlug: String, programId: String): ProgramDetailsFragment {
            val fragment = ProgramDetailsFragment()
            val bundle = Bundle()
            bundle.putString("com.torlatra.app.EXTRA_PROGRAM_DETAILS_SLUG", programSlug)
            bundle.putString("com.torlatra.app.EXTRA_PROGRAM_DETAILS_PROGRAM_ID", programId)
            fragment.arguments = bundle
            return fragment
        }
    }

    @Inject
    lateinit var navigator: ProgramNavigator

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Read when first used, in onViewCreated; throws IllegalStateException if the arguments or the
     * key are missing. An empty slug is accepted.
     */
    private val programSlug: String by lazy {
        readProgramSlug()
    }
    private val programId: String by lazy {
        readProgramId()
    }
    /**
     * The first access, in onViewCreated or in the composition, needs viewModelFactory, so it is
     * only valid after onCreate has injected it.
     */
    private val viewModel: ProgramDetailsViewModel by lazy {
        createViewModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The module is built with this fragment, and inject fills the two @Inject fields.
        App.appComponent(requireContext())
            .programDetailsComponent(DetailsProgramModule(this))
            .inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(LayoutIds.programDetailsFragment, container, false)
        val scaffoldContent = rootView.findViewById<ComposeView>(ViewIds.composeView)
        scaffoldContent.setContent { TvnuTheme { ProgramDetailsScaffoldContent() } }
        return rootView
    }

    @Composable
    private fun ProgramDetailsScaffoldContent() {
        Surface { ProgramDetailsThemeContent() }
    }

    @Composable
    private fun ProgramDetailsThemeContent() {
        // collectAsState recomposes this content on every new value from uiStateFlow.
        val uiState = viewModel.uiStateFlow.collectAsState().value
        // Variant and layout type are computed again on each recomposition and passed down as
        // composition locals.
        val screenVariant = if (AppEnvironment.isPrimaryVariant()) ScreenVariant.Primary else ScreenVariant.Secondary
        val layoutType = if (DeviceUtils.hasWideLayout()) LayoutType.Expanded else LayoutType.Compact
        CompositionLocalProvider(LocalScreenVariant provides screenVariant, LocalLayoutType provides layoutType) {
            ProgramDetailsScreenContent(uiState = uiState)
        }
    }

    @Composable
    private fun ProgramDetailsScreenContent(uiState: ProgramDetailsUiState) {
        // Each load state maps to a screen: loading shows a spinner screen, error offers refresh
        // and back, and success shows the details.
        when (uiState.programDetailsStatus) {
            is LoadState.LoadingState -> LoadingScreen()
            is LoadState.ErrorState -> {
                NetworkErrorWithToolbarScreenComposable(
                    onRefresh = { viewModel.refresh() },
                    onToolbarAction = { requireActivity().onBackPressedDispatcher.onBackPressed() }
                )
            }
            is LoadState.SuccessState -> {
                ProgramDetailsScreenComposable(
                    state = uiState,
                    onBackClick = { requireActivity().onBackPressedDispatcher.onBackPressed() },
                    messages = viewModel.eventFlow
                )
            }
            is LoadState.IdleState -> Unit
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs each time the fragment's view is created, for example when it returns from the
        // back stack, and always passes the same slug and id.
        viewModel.init(programSlug = programSlug, programId = programId)
    }

    private fun Fragment.readProgramSlug(): String {
        // With null arguments the fallback reads arguments again, gets null and throws; otherwise
        // a missing key ends in the same exception.
        val bundle = arguments ?: return arguments?.getString("com.torlatra.app.EXTRA_PROGRAM_DETAILS_SLUG")
            ?: throw IllegalStateException("Expected EXTRA_PROGRAM_DETAILS_SLUG in Bundle arguments")
        return bundle.getString("com.torlatra.app.EXTRA_PROGRAM_DETAILS_SLUG") ?: arguments?.getString("com.torlatra.app.EXTRA_PROGRAM_DETAILS_SLUG")
        ?: throw IllegalStateException("Expected EXTRA_PROGRAM_DETAILS_SLUG in Bundle arguments")
    }

    private fun Fragment.readProgramId(): String {
        val bundle = arguments ?: return arguments?.getString("com.torlatra.app.EXTRA_PROGRAM_DETAILS_PROGRAM_ID")
            ?: throw IllegalStateException("Expected EXTRA_PROGRAM_DETAILS_PROGRAM_ID in Bundle arguments")
        return bundle.getString("com.torlatra.app.EXTRA_PROGRAM_DETAILS_PROGRAM_ID") ?: arguments?.getString(
            "com.torlatra.app.EXTRA_PROGRAM_DETAILS_PROGRAM_ID"
        )
        ?: throw IllegalStateException("Expected EXTRA_PROGRAM_DETAILS_PROGRAM_ID in Bundle arguments")
    }

    private fun Fragment.createViewModel(): ProgramDetailsViewModel {
        // The provider is scoped to this fragment, so the same view model outlives configuration
        // changes; the navigator is set again each time, so it points at the current fragment's
        // injected instance.
        return ViewModelProvider(this, viewModelFactory)
            .get(ProgramDetailsViewModel::class.java)
            .apply { navigator = this@ProgramDetailsFragment.navigator }
    }
}
