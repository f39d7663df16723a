/*
 * Builds the play-start screen and shows its program list and filter chips. onCreateView inflates
 * the layout, binds the widgets here with ButterKnife, and hands the same root view to the
 * PagingView, which then gets the paging and program-list calls. The other side of
 * PlayStartContract passes in callbacks through setFilterActions and setProgramListeners. It then
 * pushes filter state through the setFilter* methods, which take their drawables and strings from
 * ResourcesRepository. onCreateView must run before any method that touches a bound widget, and
 * setFilterActions must run before a filter chip is tapped. No method here sets a chip hidden with
 * GONE back to VISIBLE.
 */
package com.torlatra.app.play.start.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import butterknife.BindView
import com.torlatra.app.ViewIds
import butterknife.ButterKnife
import butterknife.Unbinder
import com.torlatra.app.AppDrawables
import com.torlatra.app.LayoutIds
import com.torlatra.app.Strings
import com.torlatra.app.ui.widgets.TextViewPlus
import filters.OrderBy
import filters.PriceModel
import filters.ProgramType
import filters.StreamingOption
import androidx.paging.PagingData
import lists.ListType
import playstart.PagingView
import playstart.PlayStartContract
import resources.ResourcesRepository

/**
 * Keeps no filter state of its own: each setter redraws widgets only from its arguments, so the
 * caller holds the current selections.
 */
class PlayStartView(
    private val resourcesRepository: ResourcesRepository,
    private val pagingView: PagingView,
) : PlayStartContract {

    /**
     * Set in onCreateView and released in unbind, so calling unbind before onCreateView throws for
     * an uninitialized lateinit property.
     */
    private lateinit var unbinder: Unbinder

    /**
     * These action fields are filled by setFilterActions and read only when a chip is clicked. A
     * later setFilterActions call therefore takes effect on listeners that are already installed,
     * and a click before the first call throws for an uninitialized lateinit property.
     */
    private lateinit var clearFiltersAction: () -> Unit
    private lateinit var openOrderFilterAction: () -> Unit
    private lateinit var openProgramTypeFilterAction: () -> Unit
    private lateinit var openGenresFilterAction: () -> Unit
    private lateinit var openYearFilterAction: () -> Unit
    private lateinit var openImdbFilterAction: () -> Unit
    private lateinit var openPriceModelFilterAction: () -> Unit
    private lateinit var openStreamingOptionFilterAction: () -> Unit
    private lateinit var openCountriesFilterAction: () -> Unit

    @BindView(ViewIds.progressBar)
    lateinit var progressBar: ProgressBar

    @BindView(ViewIds.errorMessage)
    lateinit var errorMessage: View

    @BindView(ViewIds.reloadButton)
    lateinit var reloadButton: Button

    @BindView(ViewIds.orderFilter)
    lateinit var orderFilter: TextViewPlus

    @BindView(ViewIds.programTypeFilter)
    lateinit var programTypeFilter: TextViewPlus

    @BindView(ViewIds.genresFilter)
    lateinit var genresFilter: TextViewPlus

    @BindView(ViewIds.yearFilter)
    lateinit var yearFilter: TextViewPlus

    @BindView(ViewIds.imdbFilter)
    lateinit var imdbFilter: TextViewPlus

    @BindView(ViewIds.priceModelFilter)
    lateinit var priceModelFilter: TextViewPlus

    @BindView(ViewIds.streamingFilter)
    lateinit var streamingFilter: TextViewPlus

    @BindView(ViewIds.countriesFilter)
    lateinit var countriesFilter: TextViewPlus

    @BindView(ViewIds.clearFiltersButton)
    lateinit var clearFiltersButton: TextViewPlus

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        // attachToRoot is false: the view is not added to container here, and the caller attaches
        // the returned view.
        val rootView = inflater.inflate(LayoutIds.playStart, container, false)
        // Binding comes first so that the lateinit widget fields exist before the paging view or
        // any setter uses them.
        unbinder = ButterKnife.bind(this, rootView)
        // The PagingView finds its own widgets inside the same root, so the paging calls below
        // need this step first.
        pagingView.bindView(rootView)
        return rootView
    }

    override fun unbind() {
        unbinder.unbind()
    }

    override fun showProgress() {
        progressBar.visibility = View.VISIBLE
    }

    /**
     * The error message and the reload button are always hidden together.
     */
    override fun hideError() {
        errorMessage.visibility = View.GONE
        reloadButton.visibility = View.GONE
    }

    override fun refreshPaging() {
        pagingView.refreshPaging()
    }

    override fun submitPagingData(pagingData: PagingData<Any>) {
        pagingView.submitPagingData(pagingData)
    }

    override fun setProgramListeners(
        onMoreOptionsClicked: () -> Unit,
        onSeeAllProgramsClicked: (String, String, String, String, ListType) -> Unit,
        onProgramClicked: (String, String, String) -> Unit,
        onCogwheelClicked: () -> Unit,
        seeProgramListsClick: () -> Unit,
        onEmptyListButtonClicked: () -> Unit,
    ) {
        // The six callbacks are passed through unchanged and in the same order. This class wires
        // none of them to its own widgets.
        pagingView.setProgramListeners(
            onMoreOptionsClicked,
            onSeeAllProgramsClicked,
            onProgramClicked,
            onCogwheelClicked,
            seeProgramListsClick,
            onEmptyListButtonClicked,
        )
    }

    override fun setFilterActions(
        onClearFilters: () -> Unit,
        onOpenOrderFilter: () -> Unit,
        onOpenProgramTypeFilter: () -> Unit,
        onOpenGenresFilter: () -> Unit,
        onOpenYearFilter: () -> Unit,
        onOpenImdbFilter: () -> Unit,
        onOpenPriceModelFilter: () -> Unit,
        onOpenStreamingOptionFilter: () -> Unit,
        onOpenCountriesFilter: () -> Unit,
        onReload: () -> Unit,
    ) {
        // The nine filter callbacks are stored, not attached here. The listeners are set later by
        // setFilterButtons and the setXFilter methods, and they call these fields.
        clearFiltersAction = onClearFilters
        openOrderFilterAction = onOpenOrderFilter
        openProgramTypeFilterAction = onOpenProgramTypeFilter
        openGenresFilterAction = onOpenGenresFilter
        openYearFilterAction = onOpenYearFilter
        openImdbFilterAction = onOpenImdbFilter
        openPriceModelFilterAction = onOpenPriceModelFilter
        openStreamingOptionFilterAction = onOpenStreamingOptionFilter
        openCountriesFilterAction = onOpenCountriesFilter

        // Unlike the filter callbacks, onReload is captured directly, so the reload button keeps
        // the callback from the latest call. reloadButton must already be bound.
        reloadButton.setOnClickListener { onReload() }
    }

    override fun setFilterButtons(
        isGenresActive: Boolean,
        isYearActive: Boolean,
        isImdbActive: Boolean,
        isCountriesActive: Boolean,
        genresVisibility: Boolean,
        yearVisibility: Boolean,
        imdbVisibility: Boolean,
        countriesVisibility: Boolean,
    ) {
        // The clear button gets its listener here rather than in setFilterActions, so it stays
        // without a listener until setFilterButtons is first called.
        clearFiltersButton.setOnClickListener { clearFiltersAction() }

        // For each of the four chips, the active flag decides between shown-and-clickable and
        // GONE, and the visibility flag only picks the background. For example, isYearActive=true
        // with yearVisibility=false gives filterBackground and a listener. isYearActive=false
        // hides the chip whatever yearVisibility is.
        if (isGenresActive) {
            genresFilter.background = resourcesRepository.getDrawable(if (genresVisibility) AppDrawables.filterActiveBackground else AppDrawables.filterBackground)
            genresFilter.setOnClickListener { openGenresFilterAction() }
        } else if (!isGenresActive) {
            genresFilter.visibility = View.GONE
        }
        if (isYearActive) {
            yearFilter.background = resourcesRepository.getDrawable(if (yearVisibility) AppDrawables.filterActiveBackground else AppDrawables.filterBackground)
            yearFilter.setOnClickListener { openYearFilterAction() }
        } else if (!isYearActive) {
            yearFilter.visibility = View.GONE
        }
        if (isImdbActive) {
            imdbFilter.background = resourcesRepository.getDrawable(if (imdbVisibility) AppDrawables.filterActiveBackground else AppDrawables.filterBackground)
            imdbFilter.setOnClickListener { openImdbFilterAction() }
        } else if (!isImdbActive) {
            imdbFilter.visibility = View.GONE
        }
        if (isCountriesActive) {
            countriesFilter.background = resourcesRepository.getDrawable(if (countriesVisibility) AppDrawables.filterActiveBackground else AppDrawables.filterBackground)
            countriesFilter.setOnClickListener { openCountriesFilterAction() }
        } else if (!isCountriesActive) {
            countriesFilter.visibility = View.GONE
        }
    }

    override fun setFilterLabels(
        orderBy: OrderBy,
        programType: ProgramType,
        priceModel: PriceModel,
        streamingOption: StreamingOption,
    ) {
        // Maps each OrderBy case to its label string. Any other value shows the Popular label.
        orderFilter.text = resourcesRepository.getString(
            when (orderBy) {
                is OrderBy.Popular -> Strings.orderPopular
                is OrderBy.Newest -> Strings.orderNewest
                is OrderBy.Alphabetical -> Strings.orderAlphabetical
                is OrderBy.ImdbRating -> Strings.orderImdbRating
                is OrderBy.ReleaseYear -> Strings.orderReleaseYear
                else -> Strings.orderPopular
            }
        )
        // Any ProgramType outside the four listed cases falls back to the All label.
        programTypeFilter.text = resourcesRepository.getString(
            when (programType) {
                is ProgramType.All -> Strings.programTypeAll
                is ProgramType.Series -> Strings.programTypeSeries
                is ProgramType.Movies -> Strings.programTypeMovies
                is ProgramType.Sports -> Strings.programTypeSports
                else -> Strings.programTypeAll
            }
        )
        // This when is used as a value and has no else, so it compiles only if these four cases
        // cover PriceModel. A new case must be given a label here.
        priceModelFilter.text = resourcesRepository.getString(
            when (priceModel) {
                is PriceModel.All -> Strings.priceModelAll
                is PriceModel.Free -> Strings.priceModelFree
                is PriceModel.Rental -> Strings.priceModelRental
                is PriceModel.Subscription -> Strings.priceModelSubscription
            }
        )
        // NotSet shows the same label as All.
        streamingFilter.text = resourcesRepository.getString(
            when (streamingOption) {
                is StreamingOption.All -> Strings.streamingAll
                is StreamingOption.MyServices -> Strings.streamingMyServices
                is StreamingOption.NotSet -> Strings.streamingAll
            }
        )
    }

    /**
     * An empty list hides the order chip. Any non-empty list makes it clickable, and the
     * visibility flag then chooses between the active and the normal background.
     */
    override fun setOrderFilter(orderList: List<OrderBy>, visibility: Boolean) {
        when {
            orderList.isEmpty() -> orderFilter.visibility = View.GONE
            orderList.isNotEmpty() -> {
                orderFilter.background = resourcesRepository.getDrawable(if (visibility) AppDrawables.filterActiveBackground else AppDrawables.filterBackground)
                orderFilter.setOnClickListener { openOrderFilterAction() }
            }
        }
    }

    override fun setProgramTypeFilter(show: Boolean, programTypeList: List<ProgramType>, visibility: Boolean) {
        // The chip is shown only when the flag is true and there is at least one option. show=true
        // with an empty list still hides it.
        if (show && programTypeList.isNotEmpty()) {
            programTypeFilter.background = resourcesRepository.getDrawable(if (visibility) AppDrawables.filterActiveBackground else AppDrawables.filterBackground)
            programTypeFilter.setOnClickListener { openProgramTypeFilterAction() }
        } else {
            programTypeFilter.visibility = View.GONE
        }
    }

    override fun setPriceModelFilter(canShow: Boolean, priceModelList: List<PriceModel>, visibility: Boolean) {
        // Same rule as the program-type chip: canShow=false or an empty priceModelList hides the
        // chip.
        if (canShow && priceModelList.isNotEmpty()) {
            priceModelFilter.background = resourcesRepository.getDrawable(if (visibility) AppDrawables.filterActiveBackground else AppDrawables.filterBackground)
            priceModelFilter.setOnClickListener { openPriceModelFilterAction() }
        } else {
            priceModelFilter.visibility = View.GONE
        }
    }

    override fun setStreamingOptionFilter(
        canShow: Boolean,
        streamingOptionList: List<StreamingOption>,
        visibility: Boolean,
    ) {
        // Same rule as the program-type chip: canShow=false or an empty streamingOptionList hides
        // the chip.
        if (canShow && streamingOptionList.isNotEmpty()) {
            streamingFilter.background = resourcesRepository.getDrawable(if (visibility) AppDrawables.filterActiveBackground else AppDrawables.filterBackground)
            streamingFilter.setOnClickListener { openStreamingOptionFilterAction() }
        } else {
            streamingFilter.visibility = View.GONE
        }
    }

    /**
     * Unlike the setFilter* methods, false here picks filterInactiveBackground rather than
     * filterBackground. Visibility and listeners are left as they are. It overwrites every
     * background set earlier, hidden chips included.
     */
    override fun setFilterBackgrounds(
        order: Boolean,
        programType: Boolean,
        genre: Boolean,
        year: Boolean,
        imdb: Boolean,
        priceModel: Boolean,
        streamingOption: Boolean,
        countries: Boolean,
    ) {
        orderFilter.background = resourcesRepository.getDrawable(
            when (order) {
                true -> AppDrawables.filterActiveBackground
                false -> AppDrawables.filterInactiveBackground
            }
        )
        programTypeFilter.background = resourcesRepository.getDrawable(
            when (programType) {
                true -> AppDrawables.filterActiveBackground
                false -> AppDrawables.filterInactiveBackground
            }
        )
        genresFilter.background = resourcesRepository.getDrawable(
            when (genre) {
                true -> AppDrawables.filterActiveBackground
                false -> AppDrawables.filterInactiveBackground
            }
        )
        yearFilter.background = resourcesRepository.getDrawable(
            when (year) {
                true -> AppDrawables.filterActiveBackground
                false -> AppDrawables.filterInactiveBackground
            }
        )
        imdbFilter.background = resourcesRepository.getDrawable(
            when (imdb) {
                true -> AppDrawables.filterActiveBackground
                false -> AppDrawables.filterInactiveBackground
            }
        )
        priceModelFilter.background = resourcesRepository.getDrawable(
            when (priceModel) {
                true -> AppDrawables.filterActiveBackground
                false -> AppDrawables.filterInactiveBackground
            }
        )
        streamingFilter.background = resourcesRepository.getDrawable(
            when (streamingOption) {
                true -> AppDrawables.filterActiveBackground
                false -> AppDrawables.filterInactiveBackground
            }
        )
        countriesFilter.background = resourcesRepository.getDrawable(
            when (countries) {
                true -> AppDrawables.filterActiveBackground
                false -> AppDrawables.filterInactiveBackground
            }
        )
    }

    /**
     * Only visibility changes; the listener set in setFilterButtons stays attached.
     */
    override fun hideClearFilters() {
        clearFiltersButton.visibility = View.GONE
    }

    override fun showClearFilters() {
        clearFiltersButton.visibility = View.VISIBLE
    }
}
