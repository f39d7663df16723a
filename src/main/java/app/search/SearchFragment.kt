/*
 * Shows search results for the toolbar's query inside MainActivity, rendering a Compose tree from
 * the view model's uiState and passing text typed in the toolbar on to the view model. onCreate
 * injects dependencies and resets the query to empty. onViewCreated starts a load and registers
 * the toolbar query listener, and on devices where DeviceUtils.isTabletOrPhone() is true it also
 * sets toolbar spacing once the view is laid out. onStart collapses the toolbar, asks for the soft
 * keyboard and watches keyboard visibility, while onStop expands the toolbar and clears the focus
 * flag. The view model must not be read before injection sets viewModelFactory and navigator.
 */
package app.search

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.doOnLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.injection.search.SearchModule
import app.composables.NetworkErrorScreenComposable
import app.search.ui.SearchListComposable
import com.torlatra.app.search.ui.SearchEmptyListComposable
import app.theme.AppTheme
import app.theme.TvnuTheme
import app.ui.pager.ContainerVisibility
import app.util2.ViewUtils
import com.torlatra.app.App
import com.torlatra.app.DeviceUtils
import com.torlatra.app.LayoutIds
import com.torlatra.app.ViewIds
import com.torlatra.app.main.integration.MainActivity
import com.torlatra.app.sport.listing.presentation.ReplayState
import javax.inject.Inject
import search.contract.SearchState
import search.SearchResultViewModel
import keyboard.KeyboardVisibility

class SearchFragment : Fragment(), ContainerVisibility {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var navigator: SearchState

    private val viewModel: SearchResultViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(SearchResultViewModel::class.java)
            .apply { navigator = this@SearchFragment.navigator }
    }

    /**
     * Last keyboard visibility reported, kept so that onFocusChanged can tell when the keyboard
     * goes from shown to hidden.
     */
    private var hasFocus = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        App.appComponent(requireContext()).searchComponent(SearchModule(this)).inject(this)
        // Each new fragment starts with an empty query, so the first toolbar text is compared
        // against "" in onQueryChanged.
        viewModel.updateQueryState("")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(LayoutIds.fragmentSearch, container, false)
        view.findViewById<ComposeView>(ViewIds.composeView)
            .setContent {
                TvnuTheme {
                    Surface(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(AppTheme.colors.material.background)
                    ) {
                        // Recomposes this block whenever the view model's uiState emits a new
                        // value.
                        val uiState by viewModel.uiState.collectAsState()
                        when (uiState.searchResultState) {
                            ReplayState.Loading -> {
                                Box(
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .background(AppTheme.colors.material.background),
                                    contentAlignment = Alignment.Center
                                ) { CircularProgressIndicator(modifier = Modifier.padding(AppTheme.dimensions.padding)) }
                            }
                            ReplayState.Success -> {
                                // The empty message needs a non-blank query: results empty with
                                // query "" still shows SearchListComposable, while results empty
                                // with query "tv" shows the empty message for "tv".
                                if (uiState.results.isEmpty() && uiState.query.isNotEmpty()) {
                                    SearchEmptyListComposable(
                                        uiState.query,
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .background(AppTheme.colors.material.background)
                                    )
                                } else {
                                    SearchListComposable(
                                        uiState,
                                        DeviceUtils.isTabletOrPhone(),
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .background(AppTheme.colors.material.background)


                                    )
                                }
                            }
                            ReplayState.Error -> {
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .background(AppTheme.colors.material.background),
                                    contentAlignment = Alignment.Center
                                ) {
                                    // Retry runs loadResults again with whatever query the state
                                    // holds.
                                    NetworkErrorScreenComposable({ viewModel.loadResults() })
                                }
                            }
                            // With no state yet, only the background is drawn.
                            ReplayState.None -> {
                                Box(
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .background(AppTheme.colors.material.background),
                                    contentAlignment = Alignment.Center
                                ) {}
                            }
                        }
                    }
                }
            }
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // A listener that does nothing stands for none: the toolbar outlives this fragment.
        (activity as MainActivity).setToolbarQueryListener { }
    }

    /**
     * Hands the check to the default that ContainerVisibility provides.
     */
    override val isEnabled: Boolean
        get() = super.isEnabled

    override fun onStart() {
        super.onStart()
        (activity as MainActivity).collapseToolbar()
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Requests the keyboard for whichever view has focus in the activity; 0 passes no extra
        // show flags.
        imm.showSoftInput((activity as MainActivity).currentFocus, 0)
        observeKeyboardVisibility()
        viewModel.onScreenStarted()
    }

    override fun onStop() {
        super.onStop()
        // Starting from false means a "hidden" report after a restart fetches nothing until the
        // keyboard has first been seen as shown.
        hasFocus = false
        (activity as MainActivity).expandToolbar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.loadResults()
        // Measured width is only known after layout, so the spacing is applied from doOnLayout
        // rather than straight away.
        if (DeviceUtils.isTabletOrPhone()) view.doOnLayout {
            applyMeasuredWidth()
        }
        (activity as MainActivity).collapseToolbar()
        (activity as MainActivity).setToolbarQueryListener { onQueryChanged(it) }
    }

    private fun applyMeasuredWidth() {
        val measuredWidth = requireView().measuredWidth
        // A minimum size of 100 dp for the search icon, turned into pixels before it is handed to
        // the toolbar.
        val searchIconMinSize = ViewUtils.dpToPx(100f)
        (activity as MainActivity).setToolbarItemSpacing(measuredWidth, searchIconMinSize.toInt())
    }

    private fun observeKeyboardVisibility() {
        KeyboardVisibility.observe(activity, { onFocusChanged(it); })
    }

    // Only reacts when the text differs from the current query, ignoring case
    private fun onQueryChanged(query: String?) {
        // Compared ignoring case: with the current query "News", an incoming "news" does nothing,
        // while "new" updates the query, reloads and records a submitted search, in that order.
        if (!query.equals(viewModel.uiState.value.query, true)) {
            viewModel.onQueryChanged(query!!)
            viewModel.loadResults()
            viewModel.onSearchSubmitted()
        }
    }

    private fun onFocusChanged(hasFocus: Boolean) {
        // Suggestions are fetched only on a change from shown to hidden: true then false fetches,
        // but false then false or false then true does not.
        if (!hasFocus && this.hasFocus) {
            viewModel.fetchSuggestions()
        }
        this.hasFocus = hasFocus
    }

    companion object
}
