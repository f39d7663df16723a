/*
 * Hosts a Compose screen that lists programs for one play provider, inside a ComposeView from an
 * inflated layout. onCreate injects dependencies, reads the provider id and name from the
 * arguments and attaches the navigator to the view model. onCreateView renders loading, content,
 * error or nothing from the view model's state flow. onViewCreated registers with the host
 * activity, passes the provider to the view model and starts a load, and onDestroyView undoes the
 * registration. The view model drives all data; the fragment only forwards refresh, retry and
 * argument changes to it.
 */
package app.playprovider.filtered

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.details.model.ProgramClickListener
import app.di.ProgramDetailsModule
import app.ui.pager.ContainerVisibility
import app.theme.AppTheme
import app.theme.TvnuTheme
import app.composables.NetworkErrorScreenComposable
import app.reminders2.ProgramList
import playstart.PlayProviderFilteredState
import com.torlatra.app.App
import com.torlatra.app.R
import com.torlatra.app.common.integration.BaseActivity
import javax.inject.Inject
import playprovider.impl.PlayProviderFilteredUiState
import playprovider.impl.PlayProviderFilteredViewModel

class PlayProviderFilteredFragment : Fragment(), ContainerVisibility {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var navigator: ProgramClickListener

    /**
     * Both fields are filled in onCreate, before the view exists, and read in onViewCreated.
     * Neither changes after onCreate, even when updateArguments swaps the bundle.
     */
    private var playProviderId: Int? = null
    private var playProviderName: String? = null

    /**
     * Built on first access with the injected factory and scoped to this fragment, so the same
     * instance and its state outlive configuration changes. The first access is the
     * attachNavigator call in onCreate.
     */
    private val viewModel: PlayProviderFilteredViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(PlayProviderFilteredViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before viewModel is first touched, because the lazy view model reads
        // viewModelFactory and fails if it is still unset.
        App.activityComponent(activity).build().module(ProgramDetailsModule(this)).inject(this)
        // The id arrives as a string and is parsed here; a missing or non-numeric value leaves it
        // null, so setPlayProvider is skipped in onViewCreated.
        playProviderId = arguments?.getString("com.torlatra.app.PLAY_PROVIDER_ID")?.toIntOrNull()
        playProviderName = arguments?.getString("com.torlatra.app.EXTRA_PLAY_PROVIDER_NAME")
        // The navigator is attached here, before onViewCreated calls load, so it is in place
        // before any content arrives.
        viewModel.attachNavigator(navigator)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // to the container itself.
        val root = inflater.inflate(R.layout.fragment_play_provider_filtered, container, false)
        val content = root.findViewById<ComposeView>(R.id.composeView)
        content.setContent {
            TvnuTheme {
                // The interop connection lets scrolling inside the Compose content take part in
                // nested scrolling of the surrounding view hierarchy.
                Surface(Modifier.nestedScroll(rememberNestedScrollInteropConnection())) {
                    // Reading the state flow here recomposes the screen whenever the view model
                    // emits.
                    val state: PlayProviderFilteredUiState = viewModel.state.collectAsState().value
                    // Remembered outside the when block, so the grid keeps its scroll position
                    // across recompositions within one state.
                    val gridState = rememberLazyGridState()

                    when (state.playProviderFilteredState) {
                        // The loading box fills only the width, so the spinner sits horizontally
                        // centred at the top with large padding. The error box fills the whole
                        // size.
                        PlayProviderFilteredState.Loading ->
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .background(AppTheme.colors.background.primary),
                                contentAlignment = Alignment.Center
                            ) {
                                CircularProgressIndicator(modifier = Modifier.padding(AppTheme.dimensions.large))
                            }

                        // gridState is remembered above the when, so it is kept while the screen
                        // passes through Loading or Error, and the list returns at its earlier
                        // scroll position.
                        PlayProviderFilteredState.Content ->
                            ProgramList(
                                state = state,
                                onRefresh = {
                                    viewModel.refresh()
                                },
                                gridState = gridState
                            )

                        // The error screen's retry calls load, while pull-to-refresh in the
                        // content list calls refresh.
                        PlayProviderFilteredState.Error ->
                            Box(modifier = Modifier.fillMaxSize().background(AppTheme.colors.background.primary), contentAlignment = Alignment.Center) {
                                NetworkErrorScreenComposable(
                                    onRefresh = {
                                        viewModel.load()
                                    }
                                )
                            }

                        // Idle draws nothing, leaving the surface empty until loading starts.
                        PlayProviderFilteredState.Idle -> Unit
                    }
                }
            }
        }
        return root
    }

    /**
     * Removing before super pairs with the add in onViewCreated, so each view lifetime has exactly
     * one add and one remove.
     */
    override fun onDestroyView() {
        (activity as? BaseActivity)?.removeListener(this)
        super.onDestroyView()
    }

    /**
     * The fragment registers with the hosting BaseActivity here and unregisters in onDestroyView,
     * so registration follows the view's lifetime; any other host activity is ignored.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // super runs first, then registration, provider setup and load, in that order, so
        // setPlayProvider takes effect before load starts.
        super.onViewCreated(view, savedInstanceState)
        (activity as? BaseActivity)?.addListener(this)
        playProviderId?.let {
            // A missing name becomes an empty string, but only when a valid id was parsed.
            viewModel.setPlayProvider(it, playProviderName ?: "")
        }
        // Loads on every view creation, including after returning from the back stack, whether or
        // not a provider was set.
        viewModel.load()
    }

    fun updateArguments(arguments: Bundle?) {
        // Arguments are swapped inside the lifecycle scope, so a call made after the fragment is
        // destroyed is dropped; a null bundle leaves the current arguments and view model
        // untouched.
        lifecycleScope.b {
            arguments?.let {
                this@PlayProviderFilteredFragment.arguments = it
                viewModel.onArgumentsUpdated()
            }
        }
    }

    companion object {
        /**
         * The bundle becomes the fragment arguments, which onCreate reads for the provider id and
         * name.
         */
        fun newInstance(bundle: Bundle): PlayProviderFilteredFragment {
            // Passing data as arguments rather than constructor parameters lets the system restore
            // them when it recreates the fragment, so onCreate finds the same keys again.
            return PlayProviderFilteredFragment().apply {
                this.arguments = bundle
            }
        }
    }
}
