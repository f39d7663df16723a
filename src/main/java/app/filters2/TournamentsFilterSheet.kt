/*
 * Shows a tournament filter as a dialog whose content is drawn with Compose from a view model's
 * state flow. In onCreate, the dependency graph injects the navigator and the view model factory
 * into this fragment. The view model is created lazily on first use and receives the injected
 * navigator. Each onResume asks the view model to load filters, and the new state then redraws the
 * dialog. newInstance stores the chosen tournaments and sports in the arguments bundle under two
 * string keys.
 */
package app.filters2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider

import app.extensions.setDialogSize
import app.tournamentsfilter.FilterTournamentsViewModel
import app.tournamentsfilter.ui.FilterTournamentsComposable
import app.theme.TvnuTheme
import app.ui.dialog.DialogSurface

import com.torlatra.app.App
import app.filtertournaments.FilterTournamentsModule

import sport.FilterDialog

import javax.inject.Inject

class TournamentsFilterSheet : DialogFragment() {

    @Inject
    lateinit var navigator: FilterDialog

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The view model is lazy because it must be built after onCreate has injected viewModelFactory
     * and navigator. If it were read earlier, the lateinit fields would throw.
     */
    private val viewModel: FilterTournamentsViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(FilterTournamentsViewModel::class.java).apply {
            this.navigator = this@TournamentsFilterSheet.navigator
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)

        super.onCreate(savedInstanceState)

        // Injection happens after super.onCreate, and before onCreateView or onResume first touch
        // the lazy view model.
        App.appComponent(requireContext()).filterTournamentsComponent(FilterTournamentsModule(this)).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // collectAsState recomposes the content each time stateFlow emits, so a new state
                // object redraws the dialog.
                val state = viewModel.stateFlow.collectAsState().value
                TvnuTheme {
                    DialogSurface {
                        FilterTournamentsComposable(state = state)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Filters are reloaded on every resume, not just once, so they are fetched again when the
        // dialog returns to the foreground.
        viewModel.loadFilters()
    }

    override fun onStart() {
        super.onStart()

        // The size is applied after super.onStart.
        setDialogSize()
    }

    companion object {
        fun newInstance(selectedTournaments: List<String>, selectedSports: List<String>): TournamentsFilterSheet {
            val fragment = TournamentsFilterSheet()
            val arguments = Bundle()

            // The lists are copied into ArrayList because putStringArrayList accepts only that
            // type.
            arguments.putStringArrayList("EXTRA_TOURNAMENTS_FILTER_OPTION", ArrayList(selectedTournaments))
            arguments.putStringArrayList("EXTRA_SPORTS_SELECTED", ArrayList(selectedSports))
            fragment.arguments = arguments
            return fragment
        }
    }

}
