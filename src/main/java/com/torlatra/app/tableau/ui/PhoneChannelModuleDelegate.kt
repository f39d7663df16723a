/*
 * Displays channel module rows on phones. a matches ChannelModuleItem entries only when
 * DeviceUtils.isPhone() holds, c inflates the phone channel layout into a
 * PhoneChannelModuleHolder, and b binds that holder. The delegate keeps a mutable date and time
 * that b passes to the holder on every call. A non-empty payload list refreshes only the broadcast
 * rows, while an empty one runs a full bind of logo, name, listeners and broadcasts.
 * updateBroadcasts turns the date and time into an epoch-second now, keeps the broadcasts whose
 * endTime lies after it, and fills up to three fixed views.
 */
package com.torlatra.app.tableau.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.torlatra.app.Dimens
import com.torlatra.app.DeviceUtils
import com.torlatra.app.LayoutIds
import com.torlatra.app.ViewIds

import extensions.dimension
import extensions.loadImage

import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId

import items.ListItem

import mc.d_2

import model.ModuleItem.ChannelModuleItem

/**
 * Changing date or time affects only rows bound afterwards; rows already on screen keep their
 * broadcasts until b runs for them again, for example through a payload update.
 */
class PhoneChannelModuleDelegate(var date: LocalDate, var time: LocalTime) :
    d_2<List<ListItem>>() {

    /**
     * On non-phone devices this returns false for every position.
     */
    override fun a(
            items: List<ListItem>,
            position: Int
    ): Boolean = DeviceUtils.isPhone() && items[position] is ChannelModuleItem

    override fun c(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return PhoneChannelModuleHolder(
                inflater.inflate(
                        LayoutIds.phoneChannelModule,
                        parent,
                        false
                )
        )
    }

    override fun b(
            items: List<ListItem>,
            i: Int,
            viewHolder: RecyclerView.ViewHolder,
            payloads: List<Any>
    ) {
        val item = items[i] as ChannelModuleItem
        val holder = viewHolder as PhoneChannelModuleHolder
        // Any payload, whatever it holds, triggers only the broadcast refresh; the logo, name and
        // listeners from the last full bind stay as they were.
        if (payloads.isNotEmpty()) {
            holder.updateBroadcasts(item, date, time)
        } else if (payloads.isEmpty()) {
            holder.bind(item, date, time)
        }
    }

    class PhoneChannelModuleHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(ViewIds.channelClickableArea) lateinit var channelClickableArea: View
        @BindView(ViewIds.channelImage) lateinit var image: ImageView
        @BindView(ViewIds.channelName) lateinit var name: TextView
        @BindView(ViewIds.moreOptions) lateinit var moreOptions: ImageView
        @BindView(ViewIds.broadcastItem1) lateinit var broadcastItemView1: BroadcastItemView
        @BindView(ViewIds.broadcastItem2) lateinit var broadcastItemView2: BroadcastItemView
        @BindView(ViewIds.broadcastItem3) lateinit var broadcastItemView3: BroadcastItemView

        // The broadcast views start hidden until broadcasts are bound to them
        private val broadcastItemViews by lazy { listOf(
                broadcastItemView1,
                broadcastItemView2,
                broadcastItemView3
        ).mapIndexed { index, view ->
            if (MAX_BROADCASTS_DISPLAYED_PER_CHANNEL > index) {
                // With three views and a limit of 3, each index from 0 to 2 passes this check, so
                // all three are set GONE and take keeps all of them. This runs once per holder, on
                // the first read of the lazy list.
                view.visibility = View.GONE
            }
            view
        }.take(
                MAX_BROADCASTS_DISPLAYED_PER_CHANNEL
        ) }

        init {
            // This must run before broadcastItemViews is first read, because the lazy list reads
            // these lateinit fields.
            ButterKnife.bind(this, itemView)
        }

        private fun onChannelClicked(item: ChannelModuleItem, @Suppress("UNUSED_PARAMETER") view: View) {
            item.onClick.invoke()
        }

        private fun onMoreOptionsClicked(item: ChannelModuleItem, @Suppress("UNUSED_PARAMETER") view: View) {
            item.onMoreOptionsClick.invoke()
        }

        fun bind(item: ChannelModuleItem, date: LocalDate, time: LocalTime) {
            // Reading broadcastItemViews[0] here is the first access on a new holder, so it also
            // sets up the lazy list and hides all three views.
            val channelLogoSize =
                    dimension(
                            broadcastItemViews[0], Dimens.channelLogoSize
                    )
            // If channelLogoSize is 48, the URL is the logo URL followed by
            // ?forceFit=1&height=48&quality=50&width=48.
            val url =
                    "${item.channel.logoUrl}?forceFit=1&height=$channelLogoSize&quality=50&width=$channelLogoSize"

            image.loadImage(url)
            name.text = item.channel.name

            channelClickableArea.setOnClickListener { view -> onChannelClicked(item, view) }

            // This makes the broadcast views visible again after the lazy list has hidden them, on
            // every full bind.
            updateBroadcasts(item, date, time)

            moreOptions.setOnClickListener { view -> onMoreOptionsClicked(item, view) }

            // first() gives broadcastItemView1; only its bottom margin is replaced with
            // Dimens.broadcastItemMarginBottom, and its left, top and right margins are kept.
            broadcastItemViews.first()?.run {
                val marginBottom = resources.getDimensionPixelSize(Dimens.broadcastItemMarginBottom)
                val layoutParams = layoutParams as ConstraintLayout.LayoutParams
                layoutParams.setMargins(
                        layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin,
                        marginBottom
                )
                // The changed params are assigned back so that the view applies the new margin.
                setLayoutParams(layoutParams)
            }
        }

        fun updateBroadcasts(item: ChannelModuleItem, date: LocalDate, time: LocalTime) {
            val now = time.hour.let {
                // Hours 0 through 5 move the date forward one day. For example, day D at 02:30
                // becomes day D+1 at 02:30, while day D at 06:00 keeps D.
                val startsOnPreviousCalendarDay = it in MIDNIGHT..5

                val thisDay = (if (startsOnPreviousCalendarDay) {
                    date.plusDays(1)
                } else {
                    date
                }).atTime(time)
                // The resulting local date-time is read in the device's default zone as epoch
                // seconds, the value compared with each broadcast's endTime.
                thisDay.atZone(ZoneId.systemDefault()).toEpochSecond()
            }

            // Only broadcasts whose endTime lies strictly after now are kept, in list order and at
            // most three; one ending exactly at now is dropped.
            val broadcasts =
                    item.channel.broadcasts.filter { now < it.endTime }.take(MAX_BROADCASTS_DISPLAYED_PER_CHANNEL)

            // Unused slots become INVISIBLE rather than GONE, so they keep their space. For
            // example, with one broadcast left, views 2 and 3 are hidden but the row height stays
            // the same.
            broadcastItemViews.forEachIndexed { index, broadcastItemView ->
                if (index < broadcasts.size) {
                    broadcastItemView.bind(broadcasts[index])
                    broadcastItemView.visibility = View.VISIBLE
                } else {
                    broadcastItemView.visibility = View.INVISIBLE
                }
            }
        }
    }

    companion object {
        /**
         * This limits both the broadcasts taken and the views kept; with only three views, a value
         * above 3 shows no more rows.
         */
        private const val MAX_BROADCASTS_DISPLAYED_PER_CHANNEL = 3
        /**
         * This is the lower bound of the 0..5 hour range that moves the date forward a day.
         */
        private const val MIDNIGHT = 0
    }
}
