/*
 * Hosts a play provider's listing in a Compose view. onCreate injects dependencies, reads the
 * provider id from the arguments and hands the navigator to the view model, and onViewCreated
 * starts the first load. The composable content collects the view model's stateFlow and, by
 * status, draws a spinner, the listing page, or an error screen with retry. Later arguments arrive
 * through updateArguments, which switches the provider via setPlayProvider. openPlayByName passes
 * the provider's name on for page-view tracking. The fragment registers itself with a BaseActivity
 * host for as long as its view exists.
 */
package playprovider.listing2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.programlist.ProgramListModule
import app.playprovider.ui.PlayProviderListingPageComposable
import app.theme.AppTheme
import app.theme.TvnuTheme
import app.ui.pager.ContainerVisibility
import com.torlatra.app.App
import com.torlatra.app.R
import com.torlatra.app.common.integration.BaseActivity
import javax.inject.Inject
import playprovider.listing.PlayProviderListingViewModel
import playstart2.PlayStartListingState
import app.composables.NetworkErrorScreenComposable
import playprovider.listing.contract.PlayProviderNavigator
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection

class PlayProviderListingFragment :
    Fragment(),
    ContainerVisibility {

    companion object {
        /**
         * Arguments are set through a bundle, so the provider id survives fragment recreation.
         */
        fun newInstance(args: Bundle): PlayProviderListingFragment {
            val fragment = PlayProviderListingFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Both are filled by the inject call in onCreate. Reading either earlier throws, as they are
     * lateinit.
     */
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var navigator: PlayProviderNavigator

    /**
     * Null when the arguments lack a usable id, in which case onViewCreated starts no load.
     */
    private var playProviderId: Int? = null
    /**
     * Built on first read, which happens in onCreate. ViewModelProvider hands the same view model
     * back to a fragment recreated in the same owner, so listing state survives a configuration
     * change.
     */
    private val viewModel: PlayProviderListingViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(PlayProviderListingViewModel::class.java)
    }

    /**
     * Returns the inherited value unchanged.
     */
    override val isEnabled: Boolean
        get() = super.isEnabled

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before the lazy viewModel is first read, because the factory is a
        // lateinit field.
        App.appComponent(requireContext())
            .programListComponent(ProgramListModule(this))
            .inject(this)
        // The id arrives as a string; a missing key or a value that is not an integer leaves
        // playProviderId null, and no provider is selected.
        playProviderId = arguments?.getString("com.torlatra.app.PLAY_PROVIDER_ID")?.let { it.toIntOrNull() }
        // The navigator is handed over in onCreate, before any view exists, so the view model
        // already holds it when loading starts.
        viewModel.navigator = navigator
    }

    override
    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater
            .inflate(R.layout.fragment_play_provider_listing, container, false)
            .apply {
                // The inflated layout must contain a ComposeView with id compose_view, and all
                // screen content is set on it.
                findViewById<ComposeView>(R.id.compose_view).apply {
                    setContent {
                        TvnuTheme {
                            // Lets the compose content take part in the nested scrolling of the hosting view
                            Surface(modifier = Modifier.nestedScroll(rememberNestedScrollInteropConnection())) {
                                // Recomposes whenever stateFlow emits and starts from its current
                                // value, so a load begun before the view existed still shows.
                                val state by viewModel.stateFlow.collectAsState()
                                // Each load state has its own screen; NoneState draws nothing.
                                when (state.status) {
                                    PlayStartListingState.LoadingState -> Box(modifier = Modifier.fillMaxSize().background(AppTheme.colors.background.primary), contentAlignment = Alignment.Center) {
                                        CircularProgressIndicator(modifier = Modifier.padding(AppTheme.dimensions.paddingMedium))
                                    }

                                    PlayStartListingState.NoneState -> Unit

                                    PlayStartListingState.SuccessState -> {
                                        // Remembered only while status is SuccessState. A switch
                                        // to LoadingState, as setPlayProvider makes, discards it
                                        // along with the scroll position.
                                        val listState = rememberLazyListState()
                                        // The page asks for more rows through loadNextItems, which
                                        // runs loadMore, and reads list and the paging fields from
                                        // the whole state.
                                        PlayProviderListingPageComposable(
                                            state = state,
                                            loadNextItems = { viewModel.loadMore() },
                                            listState = listState
                                        )
                                    }
                                    PlayStartListingState.ErrorState -> Box(modifier = Modifier.fillMaxSize().background(AppTheme.colors.background.primary), contentAlignment = Alignment.Center) {
                                        // Retry calls load, which restarts from the first page.
                                        // load itself leaves status at ErrorState, so this screen
                                        // stays until onSuccess sets SuccessState.
                                        NetworkErrorScreenComposable(onRefresh = { viewModel.load() })
                                    }
                                }
                            }
                        }
                    }
                }
            }
    }

    override fun onDestroyView() {
        // Unregistering before super.onDestroyView mirrors the registration in onViewCreated, so
        // the listener never outlives the view.
        if (activity is BaseActivity) {
            (activity as BaseActivity).removeListener(this)
        }
        super.onDestroyView()
    }

    /**
     * Runs each time the view is created, so a view recreated from the back stack calls init and
     * load again with the same id.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.apply {
            if (activity is BaseActivity) {
                (activity as BaseActivity).addListener(this@PlayProviderListingFragment)
            }
        }
        // The provider is selected before the first page is requested, so that first load already
        // applies to it.
        playProviderId?.let {
            // With a null id neither call runs here; the first updateArguments then builds the
            // paginator through setPlayProvider.
            viewModel.init(it)
            viewModel.load()
        }
    }

    /**
     * Only a changed name reaches analytics, tagged with the view model's current provider id.
     */
    fun openPlayByName(name: String) {
        viewModel.setPlayProviderName(name)
    }

    /**
     * For example, a bundle whose id string is "7" switches to provider 7: the store is emptied
     * and the first page reloads. A bundle without the key switches to provider 0.
     */
    fun updateArguments(args: Bundle?) {
        // Waits until the fragment is at least STARTED, so arguments delivered while it is stopped
        // are applied only once it is visible again.
        lifecycleScope.launchWhenStarted {
            // A null bundle keeps the current arguments and provider unchanged.
            if (args == null) return@launchWhenStarted

            // Keeps the new bundle as the arguments, so a later recreation of the fragment reads
            // the new id.
            arguments = args
            // The provider id is re-read from the new bundle; a missing, non-numeric or absent id
            // becomes null and is still passed on to the view model.
            playProviderId = arguments?.getString("com.torlatra.app.PLAY_PROVIDER_ID")?.let { it.toIntOrNull() }
            viewModel.setPlayProvider(playProviderId)
        }
    }
}
