/*
 * Shows one broadcast's details with Compose inside an inflated layout. onCreate injects the
 * presenter and the view model factory through a broadcast details component bound to this
 * fragment. onCreateView sets Compose content that picks a loading, error or details screen from
 * the view model's state, and onViewCreated starts loading with the id read from the arguments.
 * The view model is created lazily on first use and receives the injected presenter as its
 * navigator. Both lazy properties depend on onCreate's injection and on the arguments, so neither
 * may be read before onCreate.
 */
package com.torlatra.app.details.broadcast.integration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import screens.LoadingScreen
import app.composables.NetworkErrorWithToolbarScreenComposable
import broadcast.BroadcastDetailsScreenComposable
import app.details.broadcast2.BroadcastDetailsStatus
import app.details.broadcast2.BroadcastDetailsViewModel
import app.theme.TvnuTheme
import windowsize.LocalWindowSizeClass
import windowsize.WindowWidth
import app.ui.dialog.DialogSurface
import com.torlatra.app.App
import com.torlatra.app.DeviceUtils
import com.torlatra.app.LayoutIds
import com.torlatra.app.ViewIds
import broadcastdetails.BroadcastDetailsPresenter
import host.LocalScreenHost
import host.ScreenHost
import broadcastdetails.BroadcastDetailsModule
import javax.inject.Inject

/**
 * Fragments are recreated through their no-argument constructor, which is why the id travels in
 * the arguments and not as a constructor parameter.
 */
class BroadcastDetailsFragment : Fragment() {
    @Inject lateinit var navigator: BroadcastDetailsPresenter
    /**
     * Used only by createViewModel. ViewModelProvider asks it for a BroadcastDetailsViewModel when
     * this fragment has none yet.
     */
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Read lazily because arguments are only reliable once the fragment is attached. This throws
     * if the id is missing.
     */
    private val broadcastId by lazy { readBroadcastId() }

    /**
     * Created on first access, in composition or in onViewCreated. Both come after onCreate has
     * injected viewModelFactory and navigator, which this needs.
     */
    private val viewModel by lazy { createViewModel() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The injection scope adds BroadcastDetailsModule bound to this fragment, so injected
        // objects can reference it.
        App.appComponent(requireContext()).broadcastDetailsComponent(BroadcastDetailsModule(this)).inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val rootView = inflater.inflate(LayoutIds.fragmentBroadcastDetails, container, false)

        // Composition starts once the view is attached to a window, which is after onViewCreated,
        // so viewModel is normally first created by the init call there.
        rootView.findViewById<ComposeView>(ViewIds.composeView).setContent {
            TvnuTheme {
                DialogSurface {
                    // Recomposes whenever the view model state changes. Which screen is shown
                    // depends only on broadcastDetailsStatus.
                    val uiState = viewModel.state.collectAsState().value
                    // Width class follows DeviceUtils.hasWideLayout, not the measured window, and
                    // is exposed to the screens through LocalWindowSizeClass.
                    val windowSize = if (DeviceUtils.hasWideLayout()) WindowWidth.Expanded else WindowWidth.Compact
                    // Wide layouts get Expanded width and the Dialog host; all others get Compact
                    // width and Standalone. Both choices come from the same hasWideLayout test.
                    CompositionLocalProvider(
                        LocalWindowSizeClass provides windowSize,
                        LocalScreenHost provides if (DeviceUtils.hasWideLayout()) ScreenHost.Dialog else ScreenHost.Standalone,
                    ) {
                        // Idle draws nothing, so the screen stays blank until the state moves on.
                        when (uiState.broadcastDetailsStatus) {
                            is BroadcastDetailsStatus.Loading -> LoadingScreen()
                            is BroadcastDetailsStatus.Error -> {
                                // Retry calls refresh. The toolbar action goes through the back
                                // dispatcher, so any registered back callbacks run before the
                                // default back behaviour.
                                NetworkErrorWithToolbarScreenComposable(
                                    onRefresh = { viewModel.refresh() },
                                    onToolbarAction = { requireActivity().onBackPressedDispatcher.onBackPressed() }
                                )
                            }
                            is BroadcastDetailsStatus.Success -> {
                                // Back here uses the same dispatcher as the error screen's
                                // toolbar.
                                BroadcastDetailsScreenComposable(
                                    state = uiState,
                                    onBack = { requireActivity().onBackPressedDispatcher.onBackPressed() },
                                    events = viewModel.events
                                )
                            }
                            is BroadcastDetailsStatus.Idle -> {}
                        }
                    }
                }
            }
        }

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Called each time the view is created, including after returning from the back stack. The
        // view model is scoped to the fragment and survives those view recreations.
        viewModel.init(broadcastId)
    }

    /**
     * Throws IllegalStateException when arguments are absent or lack the id. The key must match
     * the one written in newInstance.
     */
    private fun readBroadcastId(): String {
        // Example: newInstance("42") stores "42" under this key, so this returns "42". A fragment
        // made with the plain constructor has null arguments and fails here.
        return arguments?.getString("com.torlatra.app.EXTRA_BROADCAST_DETAILS_ID")
            ?: error("Expected EXTRA_BROADCAST_DETAILS_ID in Bundle arguments")
    }

    private fun createViewModel(): BroadcastDetailsViewModel {
        // The navigator is set each time the view model is fetched, because the view model can
        // outlive this fragment instance.
        return ViewModelProvider(this, viewModelFactory)
            .get(BroadcastDetailsViewModel::class.java)
            .also { it.navigator = navigator }
    }

    companion object {
        /**
         * Use this factory so the id is stored in arguments under the key readBroadcastId expects;
         * the arguments survive fragment recreation.
         */
        fun newInstance(broadcastId: String): BroadcastDetailsFragment =
            BroadcastDetailsFragment().apply {
                // The key string is the same as the activity's intent extra name for this id.
                arguments = Bundle().apply {
                    putString("com.torlatra.app.EXTRA_BROADCAST_DETAILS_ID", broadcastId)
                }
            }
    }
}
