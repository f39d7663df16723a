/*
 * Runs the sport filter as a dialog. newInstance packs the region flag, the promoted-items flag
 * and the preselected slugs into arguments. onCreate injects the factory and passes those values
 * to the view model, together with save and dismiss callbacks. onCreateView builds the view from
 * the view model's live state. Every resume asks for the sports again, and saving posts the chosen
 * slugs before the dialog closes.
 */
package filtersports

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import app.extensions.setDialogSize
import app.filtersports.FilterSportsModule
import app.filtersports.FilterSportsView
import com.torlatra.app.App
import filtersports.FilterSportsViewModel
import javax.inject.Inject

/**
 * The sport filter sheet: lists the sports to pick and hands the picked slugs back to the opener
 * as the fragment result SPORT_FILTER_REQUEST_CODE, under EXTRA_SPORTS_FILTER_OPTION.
 */
class FilterSportsFragment : DialogFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel: FilterSportsViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(FilterSportsViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before anything touches viewModel: its lazy getter reads the lateinit factory,
        // which throws until this injection has filled it.
        App.appComponent(requireContext()).filterSportsComponent(FilterSportsModule(this)).inject(this)
        // Throws when the fragment was created without arguments, so it should come from
        // newInstance; absent boolean keys read as false.
        val arguments = requireArguments()
        // A missing slug list becomes an empty set, and repeated slugs collapse in toSet. The save
        // callback copies the slugs into an ArrayList for the result bundle, then dismisses.
        viewModel.initialize(
            arguments.getBoolean(EXTRA_REGION_ENABLED),
            arguments.getBoolean(EXTRA_SHOW_PROMOTED_ITEMS),
            arguments.getStringArrayList(EXTRA_SELECTED_SLUGS)?.toSet() ?: emptySet(),
            onSave = { slugs ->
                setFragmentResult(REQUEST_CODE, bundleOf(EXTRA_SPORTS_FILTER_OPTION to ArrayList(slugs)))
                dismiss()
            },
            onDismiss = { dismiss() },
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FilterSportsView(requireContext()).bind(viewModel.liveState)

    override fun onStart() {
        super.onStart()
        setDialogSize()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not once, so coming back to the dialog reloads the list.
        viewModel.loadAvailableSports()
    }

    companion object {
        private const val REQUEST_CODE = "SPORT_FILTER_REQUEST_CODE"
        private const val EXTRA_SPORTS_FILTER_OPTION = "EXTRA_SPORTS_FILTER_OPTION"
        private const val EXTRA_REGION_ENABLED = "EXTRA_REGION_ENABLED"
        private const val EXTRA_SHOW_PROMOTED_ITEMS = "EXTRA_SHOW_PROMOTED_ITEMS"
        private const val EXTRA_SELECTED_SLUGS = "EXTRA_SELECTED_SLUGS"

        fun newInstance(isRegionEnabled: Boolean, showPromotedItems: Boolean, selectedSlugs: List<String>) =
            FilterSportsFragment().apply {
                arguments = bundleOf(
                    EXTRA_REGION_ENABLED to isRegionEnabled,
                    EXTRA_SHOW_PROMOTED_ITEMS to showPromotedItems,
                    EXTRA_SELECTED_SLUGS to ArrayList(selectedSlugs),
                )
            }
    }
}
