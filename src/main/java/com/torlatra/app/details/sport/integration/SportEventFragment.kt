/*
 * Shows the details of one sport event as Compose content driven by SportEventViewModel. The
 * activity creates it through newInstance, which stores the event id in arguments; onCreate
 * injects the view model factory and navigator; onCreateView sets Compose content that collects
 * the view model state and picks a loading, error or event screen by its status; onViewCreated
 * calls init with the id to start work. The lazy eventId and viewModel fields tie these steps
 * together, and the view model is only built after injection.
 */
package com.torlatra.app.details.sport.integration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.torlatra.app.App
import com.torlatra.app.DeviceUtils
import com.torlatra.app.LayoutIds
import com.torlatra.app.ViewIds
import app.sportevent.SportEventModule
import navigation.Navigator
import sport.details.presentation.DetailsStatus
import sport.details.presentation.SportEventViewModel
import screens.LoadingScreen
import app.composables.NetworkErrorWithToolbarScreenComposable
import app.details.sport.SportEventScreenComposable
import app.ui.dialog.DialogSurface
import app.theme.TvnuTheme
import windowsize.LocalWindowSizeClass
import windowsize.WindowWidth
import javax.inject.Inject

class SportEventFragment : Fragment() {

    /**
     * Lazy so the arguments are read only when first needed, after newInstance has set them.
     */
    private val eventId: String by lazy { resolveEventId(this) }

    /**
     * Lazy because the factory and navigator are injected in onCreate; touching this earlier would
     * hit uninitialized lateinit properties.
     */
    private val viewModel: SportEventViewModel by lazy { createViewModel(this) }

    /**
     * Used only by createViewModel to build the view model.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Handed to the view model in createViewModel.
     */
    @Inject
    lateinit var navigator: Navigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must happen before the view model or navigator is first used, which
        // onCreateView and onViewCreated rely on.
        App.appComponent(requireContext())
            .sportEventComponent(SportEventModule(this))
            .inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        val view = inflater.inflate(LayoutIds.fragmentSportEvent, container, false)
        // The compose view from the inflated layout hosts all of the screen's content.
        view.findViewById<ComposeView>(ViewIds.composeView).setContent {
            TvnuTheme {
                DialogSurface {
                    // collectAsState recomposes this content each time the view model emits a new
                    // state.
                    val uiState = viewModel.state.collectAsState().value
                    // Read during composition, so the layout choice follows the device's
                    // wide-layout check.
                    val androidWindowConfiguration = if (DeviceUtils.hasWideLayout()) {
                        WindowWidth.Expanded
                    } else {
                        WindowWidth.Compact
                    }

                    // Makes the chosen width available to every composable below, including the
                    // event screen.
                    CompositionLocalProvider(
                        LocalWindowSizeClass
                            provides androidWindowConfiguration,
                    ) {
                        // Idle renders nothing, leaving the screen blank until the view model
                        // reports another status.
                        when (uiState.sportEventStatus) {
                            is DetailsStatus.LoadingStatus -> {
                                LoadingScreen()
                            }

                            is DetailsStatus.ErrorStatus -> {
                                // Refresh asks the view model to reload; the toolbar action goes
                                // through the back dispatcher, so it behaves like a system back
                                // press.
                                NetworkErrorWithToolbarScreenComposable(
                                    onRefresh = { viewModel.reload() },
                                    onToolbarAction = { requireActivity().onBackPressedDispatcher.onBackPressed() },
                                )
                            }

                            is DetailsStatus.SuccessStatus -> {
                                // The whole state is passed on, and the view model's events serve
                                // as the remind manager.
                                SportEventScreenComposable(
                                    state = uiState,
                                    onBack = { requireActivity().onBackPressedDispatcher.onBackPressed() },
                                    remindManager = viewModel.events,
                                )
                            }

                            is DetailsStatus.IdleStatus -> {
                                // Idle: nothing to show.
                            }
                        }
                    }
                }
            }
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, including after the view is recreated, so init
        // receives the same id each time.
        viewModel.init(eventId)
    }

    /**
     * Both lookups read the same key, so the fallback never finds anything new; a missing id
     * throws on first access of eventId.
     */
    private fun resolveEventId(fragment: SportEventFragment): String =
        fragment.arguments?.getString("com.torlatra.app.EXTRA_SPORT_DETAILS_EVENT_ID")
            ?: fragment.arguments?.getString("com.torlatra.app.EXTRA_SPORT_DETAILS_EVENT_ID")
            ?: error("Expected EXTRA_SPORT_DETAILS_EVENT_ID in Bundle arguments")

    /**
     * ViewModelProvider keyed to this fragment returns the same view model while the fragment's
     * store lives, and uses the injected factory only when none exists yet.
     */
    private fun createViewModel(fragment: SportEventFragment): SportEventViewModel {
        val viewModel = ViewModelProvider(fragment, fragment.viewModelFactory)
            .get(SportEventViewModel::class.java)
        // The navigator is set on every fragment creation, so a view model kept across recreation
        // receives the new fragment's navigator.
        viewModel.navigator = fragment.navigator
        return viewModel
    }

    companion object {
        /**
         * The id is stored in arguments, not a field, so it survives the fragment being recreated
         * by the system.
         */
        fun newInstance(welleNiaEventId: String): SportEventFragment = SportEventFragment().apply {
            // The id is put under the same key that resolveEventId reads back.
            arguments = Bundle().apply {
                putString("com.torlatra.app.EXTRA_SPORT_DETAILS_EVENT_ID", welleNiaEventId)
            }
        }
    }
}
