/*
 * Shows a channel schedule as swipeable pages in a ViewPager2, with two Compose bars above them: a
 * broadcast filter bar and a horizontal row of channel logos. All three read the same
 * ChannelViewModel state flow. newInstance stores a channel slug and a timestamp as arguments.
 * onCreate injects dependencies, onCreateView builds the pager and the bars and starts collecting
 * state, and onViewCreated asks the view model to load the channel. Each state that has finished
 * loading sets the toolbar title, rebuilds the pager adapter if the date, filter or channel list
 * changed, moves to the current channel and registers a fresh page callback.
 */
package com.torlatra.app.channel.integration

import adapter.ChannelAdapter
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Surface
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.core.view.MenuItemCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.ui.bricks.filterBar
import app.broadcastfilter.broadcastFilterDialog
import com.torlatra.app.App
import com.torlatra.app.DeviceUtils
import com.torlatra.app.R
import com.torlatra.app.ui.widgets.TextViewPlus
import app.ui.apercu.LogoButtonComposable
import app.ui.apercu.LogoButton
import daychooser.DateManager
import app.channellisting.di.ChannelListingModule
import app.extensions.logTag
import menu.MenuItem2
import app.util2.Logger
import app.channel.ChannelNavigator
import app.theme.AppTheme
import app.theme.TvnuTheme
import app.channel.ui.ChannelViewModel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import javax.inject.Inject

class ChannelFragment : Fragment() {
    /**
     * Read lazily on first use in onViewCreated. A fragment created without arguments, or without
     * this key, fails there with IllegalStateException rather than when it is constructed.
     */
    private val channelSlug: String by lazy { readChannelSlug() }
    /**
     * getLong returns 0 when the key is absent, so only a missing arguments bundle throws here.
     */
    private val scheduleTimestamp: Long by lazy { readScheduleTimestamp() }
    /**
     * Lazy so that viewModelFactory and navigator, which onCreate injects, already exist when the
     * view model is first built.
     */
    private val viewModel by lazy { createViewModel() }

    /**
     * Looked up in the hosting activity's layout, not in this fragment's view, so the activity
     * must contain R.id.toolbar_title.
     */
    private lateinit var toolbarTitle: TextViewPlus
    private lateinit var viewPager: ViewPager2
    /**
     * Swapped for a new adapter whenever the pager's inputs change, and always the adapter
     * currently set on viewPager.
     */
    private lateinit var channelAdapter: ChannelAdapter
    /**
     * Kept so the previous callback can be removed before a new one is added, instead of stacking
     * one callback per state emission.
     */
    private var pageChangeListener: ViewPager2.OnPageChangeCallback? = null

    /**
     * The three injected fields are filled in onCreate; reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var navigator: ChannelNavigator
    @Inject lateinit var dateManager: DateManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, the fragment's menu callbacks below are not invoked.
        setHasOptionsMenu(true)
        // Must run before anything touches viewModel, because createViewModel reads
        // viewModelFactory and navigator.
        App.appComponent(requireContext())
            .channelListingComponent(ChannelListingModule(this))
            .inject(this)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        Log.d("###WTF", "onCreateOptionsMenu")
        // channel_menu, which holds the calendar item, is inflated only when one of these device
        // checks passes; otherwise this fragment adds nothing to the menu.
        if (DeviceUtils.isPortrait() || DeviceUtils.isTabletOrPhone()) {
            inflater.inflate(R.menu.channel_menu, menu)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.channel_fragment, container, false)

        toolbarTitle = requireActivity().findViewById(R.id.toolbar_title)

        viewPager = view.findViewById(R.id.view_pager)
        // Keeps up to three pages on each side of the visible one alive, so swiping to nearby
        // channels does not rebuild their views.
        viewPager.offscreenPageLimit = 3

        val adapter = ChannelAdapter(this)
        channelAdapter = adapter
        viewPager.adapter = adapter

        // Scoped to the view lifecycle, so collection stops when the view is destroyed and
        // restarts when a new view is created.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state
                .onEach { state ->
                    if (state.isLoading == false) {
                        //--- Update toolbar title
                        toolbarTitle.text = state.channels.find { it.slug == state.currentChannelSlug }?.name

                        //--- Set up channel pager
                        val isScheduleDateChanged = channelAdapter.updateScheduleDate(state.scheduleDate)
                        // The three updates run as separate statements, so each one executes even
                        // when an earlier one already reports a change.
                        val isScheduleFilterChanged = channelAdapter.updateScheduleFilter(state.broadcastsFilter?.getItemId())
                        val isChannelSlugsChanged = channelAdapter.updateChannelSlugs(state.channels.map { it.slug })
                        if (isChannelSlugsChanged || isScheduleDateChanged || isScheduleFilterChanged) {
                            val pager = viewPager
                            // A new adapter is set instead of notifying the old one, so every page
                            // is rebuilt with the new date, filter and slug list; a missing filter
                            // becomes 0.
                            channelAdapter = ChannelAdapter(this@ChannelFragment).apply {
                                setData(
                                    channelSlugs = state.channels.map { it.slug },
                                    scheduleTimestampDefault = state.scheduleDate,
                                    scheduleTimestamp = state.scheduleTimestamp,
                                    scheduleFilter = state.broadcastsFilter?.getItemId() ?: 0
                                )
                            }
                            pager.adapter = channelAdapter
                        }

                        // A date change with the same channels snaps to the current channel
                        // without animation, for example when switching from today to tomorrow.
                        // Any other case scrolls smoothly.
                        if (isScheduleDateChanged && !isChannelSlugsChanged) {
                            viewPager.setCurrentItem(state.channels.indexOfFirst { it.slug == state.currentChannelSlug }, false)
                        } else {
                            viewPager.setCurrentItem(state.channels.indexOfFirst { it.slug == state.currentChannelSlug })
                        }

                        //--- Setup page change listening
                        pageChangeListener?.also { viewPager.unregisterOnPageChangeCallback(it) }
                        // The callback captures this emission's state, so page selections go to
                        // the onPageSelected lambda of the latest state; that is why it is
                        // replaced on every emission.
                        val newPageChangeListener = object : ViewPager2.OnPageChangeCallback() {
                            override fun onPageSelected(position: Int) {
                                super.onPageSelected(position)
                                state.onPageSelected(position)
                            }
                        }
                        viewPager.registerOnPageChangeCallback(newPageChangeListener)
                        pageChangeListener = newPageChangeListener
                    }
                }
                .collect()
        }

        //--- Render filter bar Compose UI
        view.findViewById<ComposeView>(R.id.filter_bar_compose_view).setContent {
            TvnuTheme {
                Surface(
                    modifier = Modifier.padding(
                        start = AppTheme.dimensions.contentPadding,
                        top = AppTheme.dimensions.verticalPadding,
                        end = AppTheme.dimensions.contentPadding,
                        bottom = AppTheme.dimensions.verticalPadding
                    )
                ) {
                    // Each ComposeView collects the flow on its own, so each bar recomposes
                    // independently of the pager.
                    val state by viewModel.state.collectAsState()
                    // Dialog visibility survives recomposition but resets if this ComposeView's
                    // content is recreated.
                    val showFilter = remember { mutableStateOf(false) }

                    // The filter bar appears only after loading finishes and when
                    // DateManager.isCalendarEnabled() returns true.
                    if (state.isLoading == false && DateManager.isCalendarEnabled()) {
                        filterBar(
                            name = stringResource((state.broadcastsFilter ?: MenuItem2.SecondaryItem).getTextResId()),
                            modifier = Modifier
                                .background(AppTheme.colors.background.primary)
                                .fillMaxWidth(),
                            selected = false,
                            onClick = { showFilter.value = true },
                        )

                        // In this block, only onCancel sets showFilter back to false;
                        // onUpdateFilter is passed straight through from the state.
                        if (showFilter.value) {
                            broadcastFilterDialog(
                                onUpdateFilter = state.onUpdateFilter,
                                filter = state.broadcastsFilter,
                                onCancel = { showFilter.value = false }
                            )
                        }
                    }
                }
            }
        }

        //--- Render channel bar Compose UI
        view.findViewById<ComposeView>(R.id.channel_bar_compose_view).setContent {
            TvnuTheme {
                Surface {
                    val state by viewModel.state.collectAsState()
                    val listState = rememberLazyListState()

                    LazyRow(
                        modifier = Modifier
                            .background(AppTheme.colors.background.primary)
                            .fillMaxWidth()
                            .padding(
                                start = AppTheme.dimensions.contentPadding,
                                top = AppTheme.dimensions.contentPadding,
                                end = AppTheme.dimensions.contentPadding,
                            ),
                        state = listState,
                        horizontalArrangement = Arrangement.spacedBy(
                            space = AppTheme.dimensions.itemSpacing,
                        ),
                    ) {
                        // One logo per channel; a logo is marked selected when its slug equals
                        // currentChannelSlug.
                        items(state.channels) { channel ->
                            LogoButtonComposable(
                                logoUrl = channel.logo.url,
                                onClick = { state.onChannelSelected(channel) },
                                isSelected = state.currentChannelSlug == channel.slug,
                            )
                        }

                        // The add-channel button is appended only when there is at least one
                        // channel.
                        if (state.channels.isNotEmpty()) {
                            item {
                                LogoButton(
                                    text = stringResource(R.string.add_channel),
                                    onClick = state.onAddChannelClicked,
                                    modifier = Modifier.wrapContentWidth(),
                                )
                            }
                        }
                    }

                    // Keep the selected channel scrolled into view
                    val index = state.channels.indexOfFirst { it.slug == state.currentChannelSlug }
                    // An index of -1 means the current slug is not in the list, so nothing
                    // scrolls. LaunchedEffect is keyed on state and scrolls again on every new
                    // state. For example, a current channel at position 7 gives scrollToItem(7),
                    // which brings that logo to the start of the row.
                    if (index > -1) {
                        LaunchedEffect(state) {
                            listState.scrollToItem(index = index)
                        }
                    }
                }
            }
        }
        return view
    }

    override fun onDestroyView() {
        // Removes the last callback and the state it captured before the view goes away.
        pageChangeListener?.also {
            viewPager.unregisterOnPageChangeCallback(it)
        }
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        Log.d("###WTF", "onOptionsItemSelected")
        if (DeviceUtils.isPortrait() || DeviceUtils.isTabletOrPhone()) {
            // While the popup is showing, showPopup runs for any selected item; for the calendar
            // item it runs a second time below.
            if (dateManager.isShowing()) {
                dateManager.showPopup(item, null)
            }
            if (item.itemId == R.id.menu_calendar) {
                dateManager.showPopup(item, null)
            }
        }
        // The base result is returned either way, so this method never reports the item as
        // consumed itself.
        return super@ChannelFragment.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        Log.d("###WTF", "onPrepareOptionsMenu")
        val calendarMenuItem = menu.findItem(R.id.menu_calendar)
        // The icon is refreshed on every menu preparation, using whatever
        // DateManager.createDayIcon() currently produces.
        calendarMenuItem?.setIcon(DateManager.createDayIcon())
        if (calendarMenuItem != null && DeviceUtils.isTabletOrPhone()) {
            // An action view exists only if the menu item declares one. When it is missing, the
            // problem is logged rather than thrown, and the item gets no click listener.
            val view: View? = MenuItemCompat.getActionView(calendarMenuItem)
            if (view != null) {
                view.setOnClickListener {
                    // As in onOptionsItemSelected, a showing popup gets showPopup twice; otherwise
                    // the popup gets it once.
                    if (dateManager.isShowing()) {
                        dateManager.showPopup(calendarMenuItem, null)
                    }
                    dateManager.showPopup(calendarMenuItem, null)
                }
            } else {
                Logger.logException(Exception(logTag() + " : View to anchor on is null when preparing options menu, click listener not set properly due to this."))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView has started the state collectors. It runs again with the
        // original arguments each time the view is recreated.
        viewModel.loadChannel(channelSlug, scheduleTimestamp)
    }

    private fun readChannelSlug(): String {
        // A missing bundle and a missing or null slug both end in IllegalStateException with the
        // same message.
        return checkNotNull(arguments) { "Expected EXTRA_CHANNEL_SLUG in Bundle arguments" }
            .getString("EXTRA_CHANNEL_SLUG") ?: error("Expected EXTRA_CHANNEL_SLUG in Bundle arguments")
    }

    private fun readScheduleTimestamp(): Long {
        return checkNotNull(arguments) { "Expected EXTRA_SCHEDULE_TIMESTAMP in Bundle arguments" }
            .getLong("EXTRA_SCHEDULE_TIMESTAMP")
    }

    private fun createViewModel(): ChannelViewModel {
        // ViewModelProvider returns the same ChannelViewModel across configuration changes, so
        // this fragment instance's navigator is assigned onto that existing model.
        return ViewModelProvider(this, viewModelFactory)
            .get(ChannelViewModel::class.java)
            .also {
                it.navigator = navigator
            }
    }

    companion object {
        /**
         * The keys must match those read by readChannelSlug and readScheduleTimestamp, or the lazy
         * fields fail or default to 0.
         */
        fun newInstance(channelSlug: String, scheduleTimestamp: Long): ChannelFragment {
            return ChannelFragment().apply {
                arguments = Bundle().apply {
                    putString("EXTRA_CHANNEL_SLUG", channelSlug)
                    putLong("EXTRA_SCHEDULE_TIMESTAMP", scheduleTimestamp)
                }
            }
        }
    }
}
