/*
 * Shows the filter pane as a bottom-sheet dialog whose content is a Compose screen driven by an
 * injected view model. Callers build it through one of the factory overloads, which pack the
 * current filter selection into the arguments bundle. On attach the fragment injects its
 * dependencies and then creates the view model, so injection must come first. The Compose content
 * renders the view model's state and reports its measured height back to the sheet as the peek
 * height, replacing the fixed value set in onStart.
 */
package app.filtermanager.ui

import com.google.android.material.R as MaterialR
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.lifecycle.ViewModelProvider
import app.filter.FilterController
import app.filter.NavigationPage
import app.filtermanager.ui2.FilterPaneScreenComposable
import app.theme.TvnuTheme
import app.channel.di.FragmentModule
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.torlatra.app.App
import com.torlatra.app.R
import ui.filterpane.FilterPaneViewModel
import javax.inject.Inject
import app.theme.AppTheme

class FilterPaneFragment : BottomSheetDialogFragment() {

    @Inject lateinit var navigator: FilterController
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    companion object {

        /**
         * Packs program filters into the arguments; the string lists are copied into new
         * ArrayLists because the bundle stores string lists only as ArrayList, so later changes to
         * the caller's lists are not seen here. No my-channels flag is written, unlike the third
         * overload.
         */
        fun newInstance(
            screenType: NavigationPage,
            programType: String,
            priceModel: String,
            genreGroups: List<String>,
            countries: List<String>,
            minImdb: String,
            maxImdb: String,
            minYear: String,
            maxYear: String,
        ): FilterPaneFragment {
            val fragment = FilterPaneFragment()
            val args = Bundle().apply {
                // The screen type is stored as a Serializable under the same key in all three
                // overloads, so NavigationPage must be serializable.
                putSerializable("EXTRA_SCREEN_TYPE", screenType)
                putString("EXTRA_PROGRAM_TYPE", programType)
                putString("EXTRA_PRICE_MODEL", priceModel)
                putStringArrayList("EXTRA_GENRES", ArrayList(genreGroups))
                putStringArrayList("EXTRA_COUNTRIES", ArrayList(countries))
                putString("EXTRA_MIN_IMDB", minImdb)
                putString("EXTRA_MAX_IMDB", maxImdb)
                putString("EXTRA_MIN_YEAR", minYear)
                putString("EXTRA_MAX_YEAR", maxYear)
            }
            fragment.arguments = args
            return fragment
        }

        /**
         * Sports variant: stores the selected tournament, sport and occasion slugs plus the replay
         * and my-channels flags, and none of the program keys.
         */
        fun newInstance(
            screenType: NavigationPage,
            selectedTournamentsSlugs: List<String>,
            selectedSportsSlugs: List<String>,
            selectedOccasionsSlugs: List<String>,
            selectedReplay: Boolean,
            myChannels: Boolean,
        ): FilterPaneFragment {
            val fragment = FilterPaneFragment()
            val args = Bundle().apply {
                putSerializable("EXTRA_SCREEN_TYPE", screenType)
                putStringArrayList("EXTRA_TOURNAMENTS_FILTER_OPTION", ArrayList(selectedTournamentsSlugs))
                putStringArrayList("EXTRA_SPORTS_SELECTED", ArrayList(selectedSportsSlugs))
                putStringArrayList("EXTRA_OCCASIONS_SELECTED", ArrayList(selectedOccasionsSlugs))

                putBoolean("EXTRA_REPLAY", selectedReplay)
                putBoolean("EXTRA_MY_CHANNELS", myChannels)
            }
            fragment.arguments = args
            return fragment
        }

        /**
         * Writes the same keys as the first overload plus EXTRA_MY_CHANNELS; the call site picks
         * this overload by passing a Boolean in second position.
         */
        fun newInstance(
            screenType: NavigationPage,
            myChannels: Boolean,
            programType: String,
            priceModel: String,
            genreGroups: List<String>,
            countries: List<String>,
            minImdb: String,
            maxImdb: String,
            minYear: String,
            maxYear: String,
        ): FilterPaneFragment {
            val fragment = FilterPaneFragment()
            val args = Bundle().apply {
                putSerializable("EXTRA_SCREEN_TYPE", screenType)
                putBoolean("EXTRA_MY_CHANNELS", myChannels)
                putString("EXTRA_PROGRAM_TYPE", programType)
                putString("EXTRA_PRICE_MODEL", priceModel)
                putStringArrayList("EXTRA_GENRES", ArrayList(genreGroups))
                putStringArrayList("EXTRA_COUNTRIES", ArrayList(countries))
                putString("EXTRA_MIN_IMDB", minImdb)
                putString("EXTRA_MAX_IMDB", maxImdb)
                putString("EXTRA_MIN_YEAR", minYear)
                putString("EXTRA_MAX_YEAR", maxYear)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun getTheme() = R.style.ThirdTheme

    /**
     * The provider is scoped to this fragment, so the same view model instance is returned after a
     * configuration change; the navigator is reassigned on each creation so the view model holds
     * the current fragment's injected controller.
     */
    private fun createViewModel(): FilterPaneViewModel {
        return ViewModelProvider(this, viewModelFactory).get(FilterPaneViewModel::class.java)
            .apply {
                this.navigator = this@FilterPaneFragment.navigator
            }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to finish before the next statement, because touching viewModel runs
        // createViewModel, which reads the lateinit factory and navigator and would throw if they
        // were still unset.
        App.activityComponent(requireActivity())
            .fragmentComponent(app.di.modules.FragmentModule())
            .filterPaneComponent(FragmentModule(this))
            .inject(this)

        // This is the first access to viewModel, so the lazy property is created here, before any
        // view exists.
        viewModel.onUiCreated()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle, so it is released
            // when the view is destroyed even if the fragment lives on.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Recomposes the screen each time the view model publishes a new state value.
                val state by viewModel.uiState.collectAsState()

                TvnuTheme {
                    // The nested-scroll interop connection lets scrolling inside the Compose
                    // content cooperate with the sheet's dragging; the shape rounds the top two
                    // corners by topCornerRadius and the bottom two by bottomCornerRadius.
                    Surface(
                        modifier = Modifier.nestedScroll(rememberNestedScrollInteropConnection()),
                        shape = RoundedCornerShape(
                            AppTheme.dimensions.topCornerRadius,
                            AppTheme.dimensions.topCornerRadius,
                            AppTheme.dimensions.bottomCornerRadius,
                            AppTheme.dimensions.bottomCornerRadius,
                        ),
                    ) {
                        // The content height arrives in pixels, e.g. 640, and becomes the sheet's
                        // peek height; if the dialog is not a BottomSheetDialog or the sheet view
                        // is not found, the value is dropped.
                        FilterPaneScreenComposable(
                            state = state,
                            onHeightMeasured = { heightPx ->
                                (dialog as? BottomSheetDialog)
                                    ?.findViewById<View>(MaterialR.id.design_bottom_sheet)
                                    ?.let { bottomSheet ->
                                        BottomSheetBehavior.from(bottomSheet).apply {
                                            peekHeight = heightPx
                                        }
                                    }
                            },
                        )
                    }
                }
            }
        }
    }

    // starts the sheet collapsed and hideable with a fixed peek height
    override fun onStart() {
        // This cast is unchecked, so it relies on the base class supplying a BottomSheetDialog.
        super.onStart()
        (dialog as BottomSheetDialog).findViewById<View>(MaterialR.id.design_bottom_sheet)
            ?.let { sheet ->
                BottomSheetBehavior.from(sheet).apply {
                    state = BottomSheetBehavior.STATE_COLLAPSED
                    isHideable = true
                    // Peek height is in pixels; whichever of this line and the height callback
                    // runs later decides the visible height.
                    peekHeight = 100
                }
            }
    }

    private val viewModel: FilterPaneViewModel by lazy {
        createViewModel()
    }
}
