/*
 * Draws a channel's schedule for one day as a scrolling Compose column. Broadcast rows come first
 * with ads mixed in. When a play provider has programs on the channel, a header with a show-more
 * box and a horizontal RecyclerView of program cards follow. When the calendar is enabled and the
 * secondary filter is selected, the list is trimmed to start from the schedule time on the chosen
 * date, and ads are reinserted by position. Clicks go out through the state's callbacks, and the
 * broadcast rows are reported once the screen first resumes.
 */
package channellisting

import ads.compose.AdComposable
import ads.placement.AdItem
import android.content.Context
import android.view.MotionEvent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import daychooser.DateManager
import app.extensions.rememberLifecycleFirstOnResumeState
import app.channellisting.ChannelListingItemComposable
import app.schedule.ChannelListingUiState
import app.theme.AppTheme
import app.ui.apercu.plainApercuText
import app.ui.bricks.ShowMoreButtonComposable
import app.ui.channellist.ChannelListAdapter
import app.ui.items.UiItem
import app.ui.mapping.ScheduleBroadcast2
import app.ui.model.ProgramCard2
import com.torlatra.app.StringIds
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import menu.MenuItem2

/**
 * The activity is used only for the program row's horizontal layout manager; everything else comes
 * from the state.
 */
@Composable
internal fun ChannelListingScreenComposable(state: ChannelListingUiState, activity: FragmentActivity) {
    // A null loading flag is treated the same as loading, so nothing is drawn until it is
    // explicitly false.
    if (state.isLoading == true || state.isLoading == null) {
        return
    }

    // Closing state is shared by all ads on the screen, so dismissing one hides every ad item
    // until the composable leaves composition.
    var adClosed: Boolean by remember { mutableStateOf(false) }
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .background(color = AppTheme.colors.background.primary),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {

        // The trimmed list is built only when both conditions hold; otherwise the state's list,
        // with its ads already in place, is drawn unchanged.
        val items: List<UiItem> = if (DateManager.isCalendarEnabled() && state.selectedFilter == MenuItem2.SecondaryItem.getItemId()) {

            // The date string must be ISO yyyy-MM-dd or parse throws and the composition fails.
            val selectedDate = LocalDate.parse(DateManager.getSelectedDate(), DateTimeFormatter.ISO_LOCAL_DATE)

            // Only the time of day of scheduleTimestamp in the device zone is kept; for example a
            // timestamp at 20:15 local time gives 20:15, which is then placed on the selected
            // date.
            val time = LocalDateTime.ofInstant(Instant.ofEpochSecond(state.scheduleTimestamp), ZoneId.systemDefault()).toLocalTime()

            // Start times from midnight up to 05:59 belong to the next calendar day of the
            // selected date; for example a 02:30 start on a selected 2024-style date D becomes D+1
            // at 02:30, while 06:00 stays on D.
            val nextDayTime =
                if (time.hour >= 0 && time.hour <= 5)
                    LocalDateTime.of(selectedDate, time).plusDays(1)
                else
                    LocalDateTime.of(selectedDate, time)

            // Turned back into epoch seconds in the device zone, the same form scheduleTimestamp
            // had, for comparison with each broadcast's endTime.
            val selectionStartTimestamp = nextDayTime.atZone(ZoneId.systemDefault()).toEpochSecond()

            val broadcasts = mutableListOf<UiItem>()
            // Ads are taken out before trimming and put back afterwards, so their positions count
            // within the trimmed list, not within the original one.
            val ads = state.broadcastsWithAd.filterIsInstance<AdItem>()
            var isFirst = false

            //Keep broadcasts from the first one whose end time is after selectionStartTimestamp
            state.broadcastsWithAd.filterIsInstance<ScheduleBroadcast2>().forEach {
                // Once the first broadcast ending after the selection start is found, every later
                // broadcast is kept regardless of its own end time, so the list is assumed to be
                // in schedule order.
                if (isFirst) {
                    broadcasts.add(it)
                } else if (it.endTime > selectionStartTimestamp) {
                    broadcasts.add(it)
                    isFirst = true
                }
            }

            // Ads are inserted in list order at their stored position, so each insert shifts later
            // items; an ad whose position is beyond the current size is dropped, while position
            // equal to size appends it.
            ads.forEach { ad ->
                if (ad.viewData.position <= broadcasts.size) {
                    // For example, with three broadcasts kept and ads at positions 1 and 5, the
                    // first ad goes in at index 1, making four items; the second, at 5, is then
                    // beyond four and is skipped.
                    broadcasts.add(ad.viewData.position, ad)
                }
            }

            broadcasts
        } else {
            state.broadcastsWithAd
        }
        // Items that are neither a broadcast row nor an ad draw nothing.
        items.forEach {

            if (it is ScheduleBroadcast2) {
                ChannelListingItemComposable(it as ScheduleBroadcast2, onBroadcastClicked = state.onBroadcastClicked)
            } else if (it is AdItem) {

                //Hide ad if already closed
                if (!adClosed) {
                    // A closed ad is left out of composition rather than hidden, so isHidden is
                    // always passed as false.
                    AdComposable(
                        item = it,
                        onCogwheelClicked = state.onCogwheelClicked,
                        onCloseAd = { adClosed = true },
                        isHidden = false,
                        modifier = Modifier.align(Alignment.CenterHorizontally)
                    )
                }
            }
        }

        // The header is drawn only for a non-empty program list, the same condition as the card
        // row below.
        state.playProviderPrograms?.let {
            if (it.programs.isNotEmpty()) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = AppTheme.dimensions.small),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Bottom
                ) {
                    plainApercuText(
                        text = stringResource(StringIds.playProviderPrefix) + " " + it.lormeVik?.name,
                        modifier = Modifier
                            .padding(AppTheme.dimensions.medium),
                        style = AppTheme.typography.body
                    )
                    // The whole box is the click target, its end and bottom padding included,
                    // because clickable comes before padding in the modifier chain.
                    Box(
                        modifier = Modifier.clickable(onClick = { notifyChannelSelected(state) })
                            .padding(end = AppTheme.dimensions.large, bottom = AppTheme.dimensions.medium)
                    ) {
                        ShowMoreButtonComposable(
                            text = stringResource(id = StringIds.showMore),
                            modifier = Modifier,
                        )
                        }
                }
            }
        }

        // The factory builds the recycler once, and update rebinds it every time the state
        // changes.
        state.playProviderPrograms?.programs?.let {
            if (it.isNotEmpty()) {
                AndroidView(
                    factory = { context -> createChannelRecycler(activity, context) },
                    modifier = Modifier
                        .padding(horizontal = AppTheme.dimensions.large)
                        .padding(bottom = AppTheme.dimensions.medium),
                    update = { recycler -> bindChannelList(state, recycler) })
            }
        }

        // Visible broadcasts are reported with the unfiltered item list, not the date-trimmed list
        // shown above.
        if (rememberLifecycleFirstOnResumeState().value == Lifecycle.Event.ON_RESUME) {
            // The slug is sent with the broadcast rows only; ad items are filtered out.
            state.trackGoogleAndPulse(
                state.channelSlug,
                state.broadcastsWithAd.filterIsInstance<ScheduleBroadcast2>(),
            )
        }
    }
}

/**
 * Builds the recycler once for the AndroidView; its layout manager is created from the activity,
 * while the view itself uses the Compose context.
 */
private fun createChannelRecycler(activity: FragmentActivity, ctx: Context): RecyclerView {
    val recycler = RecyclerView(ctx)
    val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
    recycler.layoutManager = layoutManager
    recycler.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
            // No-op
        }

        // On touch down the parent is told not to intercept, so horizontal swipes in this row are
        // not taken by the outer vertical scroll; returning false leaves the events to the
        // recycler itself.
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            when(e.action) {
                MotionEvent.ACTION_DOWN ->
                    recycler.parent?.requestDisallowInterceptTouchEvent(true)
            }
            return false
        }

        // Left empty so disallow requests from children do not alter this listener's handling.
        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
            // No-op
        }
    })
    return recycler
}

/**
 * Runs on every AndroidView update and binds the provider's programs to a fresh adapter.
 */
private fun bindChannelList(state: ChannelListingUiState, recycler: RecyclerView) {
    val programList = mutableListOf<ProgramCard2>()
    // A new adapter is created and attached on every update, so scroll position and adapter state
    // are rebuilt each time the state changes.
    val channelListAdapter by mutableStateOf(ChannelListAdapter(state.onProgramClicked))
    recycler.adapter = channelListAdapter

    // The non-null assertion relies on the caller only creating this view when the program list is
    // present and non-empty.
    state.playProviderPrograms?.programs!!.forEach { program ->
        programList.add(program)
    }
    // submitList gets a separate copy made by toList, so later changes to programList never reach
    // the adapter.
    channelListAdapter.submitList(programList.toList())
}

/**
 * Called from the show-more box, so it sends the same provider whose name the header shows.
 */
private fun notifyChannelSelected(state: ChannelListingUiState) {
    // When the provider or its fields are missing, -1 and an empty name are passed on instead of
    // skipping the callback.
    val id = state.playProviderPrograms?.lormeVik?.id ?: -1
    val name = state.playProviderPrograms?.lormeVik?.name ?: ""

    state.onPlayProviderClicked(id, name)
}
