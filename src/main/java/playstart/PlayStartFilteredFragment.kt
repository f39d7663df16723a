/*
 * Shows a filtered program list driven by the state flow of PlayStartFilteredViewModel. Injection
 * in onCreate supplies the view model factory and the navigator before the lazy view model is
 * first read, and the navigator is then passed into the view model. A Compose UI and a
 * RecyclerView UI both switch on the same four states: a spinner while loading, a paged list for
 * content, a retry screen on error, and nothing while idle. The UI asks for more pages through
 * loadMore and retries through refresh. onViewCreated registers the fragment with a BaseActivity,
 * onDestroyView unregisters it, and updateArguments swaps the arguments and reloads.
 */
package playstart

import callbacks.ProgramNavigator
import app.fragment.inject.FragmentModule as PlayStartFilteredModule
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.composables.NetworkErrorScreenComposable
import app.theme.AppTheme
import app.theme.TvnuTheme
import app.ui.adapter.ProgramAdapter
import app.ui.pager.ContainerVisibility
import com.torlatra.app.App
import com.torlatra.app.LayoutIds
import com.torlatra.app.StringIds
import com.torlatra.app.ViewIds
import com.torlatra.app.common.integration.BaseActivity
import filteredlist.FilteredProgramList
import javax.inject.Inject
import kotlinx.coroutines.launch
import playstart.PlayProviderFilteredState
import playstart.PlayStartFilteredViewModel

class PlayStartFilteredFragment : Fragment(), ContainerVisibility {

    /**
     * Filled by the inject call in onCreate, so it must not be read before then; the lazy
     * viewModel depends on it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var navigator: ProgramNavigator

    /**
     * Fixed at true, so onCreateView always inflates the Compose layout and the RecyclerView setup
     * in onViewCreated is skipped.
     */
    private val useComposeLayout = true

    companion object {
        /**
         * Arguments are attached to the fragment rather than passed to a constructor, so Android
         * restores them when it recreates the fragment.
         */
        fun newInstance(arguments: Bundle): PlayStartFilteredFragment {
            val fragment = PlayStartFilteredFragment()
            fragment.arguments = arguments
            return fragment
        }
    }

    /**
     * Created on first access and scoped to this fragment through ViewModelProvider(this), so the
     * same instance survives configuration changes. The first access must come after injection.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory)
            .get(PlayStartFilteredViewModel::class.java)
    }

    /**
     * The container treats this fragment as enabled exactly when the view model says a retry is
     * possible.
     */
    override val isEnabled: Boolean
        get() = viewModel.canRetry()

    /**
     * Used only by the RecyclerView path. It is copied from endReached, and while it is true the
     * scroll listener stops requesting pages.
     */
    private var isLoadingMore: Boolean = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)



        App.appComponent(requireContext())
            .playStartFilteredComponent(PlayStartFilteredModule(this))
            .inject(this)

        viewModel.navigator = navigator
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return if (useComposeLayout) {
            val view = inflater.inflate(LayoutIds.fragment_play_start_filtered_compose, container, false)
            val composeView = view.findViewById<ComposeView>(ViewIds.compose_view)
            composeView.setContent {
                TvnuTheme {
                    Surface(Modifier.nestedScroll(rememberNestedScrollInteropConnection())) {
                        // collectAsState recomposes this block each time the view model emits a
                        // new state.
                        val uiState = viewModel.stateFlow.collectAsState().value
                        val scrollState = rememberLazyListState()

                        // Holds the items state from the previous composition
                        val carouselStateHolder = remember { mutableStateOf(uiState.playStartFilteredItemsState) }
                        val previousCarouselItems = carouselStateHolder.value
                        carouselStateHolder.value = uiState.playStartFilteredItemsState

                        when (uiState.playStartFilteredState) {
                            PlayProviderFilteredState.Loading -> {
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .background(color = AppTheme.colors.background().primary()),
                                    contentAlignment = Alignment.Center,
                                ) {
                                    CircularProgressIndicator(
                                        Modifier
                                            .padding(AppTheme.dimensions.contentPadding())
                                    )
                                }
                            }

                            PlayProviderFilteredState.Content -> {
                                // scrollState comes from rememberLazyListState, so the list keeps
                                // its scroll position across recompositions. Reaching the end
                                // calls loadMore.
                                FilteredProgramList(
                                    uiState,
                                    onRequestNextPage =
                                        { viewModel.loadMore() },
                                    scrollState
                                )
                            }

                            PlayProviderFilteredState.Error -> {
                                Box(
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .background(color = AppTheme.colors.background().primary()),
                                    contentAlignment = Alignment.Center,
                                ) {
                                    // Retrying calls refresh, which starts a new load.
                                    NetworkErrorScreenComposable(
                                        onRefresh = { viewModel.refresh() }
                                    )
                                }
                            }

                            PlayProviderFilteredState.Idle -> {
                                // Don't show anything
                            }
                        }
                    }
                }
            }
            view
        } else {
            inflater.inflate(LayoutIds.fragment_play_start_filtered, container, false)
        }
    }

    override fun onDestroyView() {
        // A local copy lets the is-check smart-cast the value, because the activity property can
        // change between reads.
        val activity = activity
        if (activity is BaseActivity) {
            activity.removeListener(this)
        }
        // The view model is told to clear its log before the view is torn down. The view model
        // itself lives on across views.
        viewModel.logClear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = activity
        // Registration here is paired with removeListener in onDestroyView, so the activity holds
        // the fragment only while it has a view.
        if (activity is BaseActivity) {
            activity.addListener(this)
        }

        activity?.setTitle(StringIds.play_start_filtered_title)

        if (!useComposeLayout) {
            val recyclerView = view.findViewById<RecyclerView>(ViewIds.recycler_view)
            val progressBar = view.findViewById<ProgressBar>(ViewIds.progress_bar)
            val retryView = view.findViewById<LinearLayout>(ViewIds.retry_container)

            val adapter = ProgramAdapter()
            recyclerView.adapter = adapter
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(
                    recyclerView: RecyclerView,
                    dx: Int,
                    dy: Int
                ) {
                    super.onScrolled(recyclerView, dx, dy)
                    val layoutManager =
                        recyclerView.layoutManager as LinearLayoutManager

                    val childCount = layoutManager.childCount
                    val totalItemCount = layoutManager.itemCount
                    val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()

                    // Example: with 10 children attached, the first visible at 40 and 50 items in
                    // total, 10 + 40 >= 50 triggers loadMore. The check firstVisibleItem >= 0
                    // skips the -1 that is returned when no item is visible.
                    if (!isLoadingMore && (childCount + firstVisibleItem >= totalItemCount) && firstVisibleItem >= 0) {
                        viewModel.loadMore()
                    }
                }
            })

            // Collection runs in the fragment's lifecycleScope, not the view's, and updates these
            // views on each emitted state.
            lifecycleScope.launch {
                viewModel.stateFlow.collect { uiState ->
                    when (uiState.playStartFilteredState) {
                        PlayProviderFilteredState.Loading -> {
                            progressBar.visibility = View.VISIBLE
                            retryView.visibility = View.GONE
                            recyclerView.visibility = View.GONE
                        }

                        PlayProviderFilteredState.Content -> {
                            progressBar.visibility = View.GONE
                            retryView.visibility = View.GONE
                            recyclerView.visibility = View.VISIBLE
                            adapter.setItems(uiState.items)
                            // Once the end is reached, this flag stays true until a later state
                            // resets it, which stops onScrolled from calling loadMore.
                            isLoadingMore = uiState.endReached
                        }

                        PlayProviderFilteredState.Error -> {
                            progressBar.visibility = View.GONE
                            retryView.visibility = View.VISIBLE
                            val retryButton = retryView.findViewById<Button>(ViewIds.retry_button)
                            // The click listener is set again on every error emission, and each
                            // time it replaces the previous one.
                            retryButton.setOnClickListener {
                                viewModel.refresh()
                            }

                            recyclerView.visibility = View.GONE
                        }

                        PlayProviderFilteredState.Idle -> {
                            // Don't show anything
                        }
                    }

                }
            }
        }

        // init runs before refresh, and both run each time a view is created, for example after
        // returning from the back stack.
        viewModel.init()
        viewModel.refresh()
    }

    fun updateArguments(arguments: Bundle?) {
        // The block waits until the lifecycle is at least STARTED. Null arguments are ignored and
        // trigger no refresh.
        lifecycleScope.launchWhenStarted {
            if (arguments != null) {
                this@PlayStartFilteredFragment.setArguments(arguments)
                viewModel.refresh()
            }
        }
    }

}
