/*
 * Renders ModuleItem.ChannelModuleItem rows on tablets as a channel header above a fixed set of
 * broadcast views. The delegate holds mutable date, time and expanded values and hands them to the
 * holder on every bind. isForViewType claims a row only on a tablet while expanded is false. A
 * bind with no payloads sets logo, name and click listeners, then calls updateBroadcasts. A bind
 * with payloads runs only updateBroadcasts.
 */
package com.torlatra.app.tableau.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.torlatra.app.DeviceUtils
import com.torlatra.app.Dimens
import com.torlatra.app.LayoutIds
import com.torlatra.app.ViewIds
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import imaging.ImageLoader
import items.ListItem
import model.ModuleItem

open class TabletChannelModuleDelegate(
    var date: LocalDate,
    var time: LocalTime
) :
    AdapterDelegate<List<ListItem>>() {

    companion object

    /**
     * Shared by every holder this delegate binds and read at bind time, so a change shows only
     * once rows are rebound.
     */
    var expanded: Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.node_channel_module_item_tablet, parent, false)
        return TabletChannelModuleHolder(view)
    }

    override fun isForViewType(items: List<ListItem>, position: Int): Boolean =
        DeviceUtils.isTablet &&
            items[position] is ModuleItem.ChannelModuleItem &&
            !expanded

    override fun onBindViewHolder(items: List<ListItem>, position: Int, viewHolder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        val item = items[position] as ModuleItem.ChannelModuleItem
        val holder = viewHolder as TabletChannelModuleHolder
        when {
            // Any non-empty payload list, whatever it holds, refreshes only the broadcasts and
            // leaves logo, name and listeners as last bound.
            payloads.isNotEmpty() -> holder.updateBroadcasts(item, expanded, date, time)
            payloads.isEmpty() -> holder.bind(item, expanded, date, time)
        }
    }

    class TabletChannelModuleHolder(view: View) : RecyclerView.ViewHolder(view) {

        @BindView(ViewIds.channel_clickable_area)
        lateinit var channelClickableArea: View

        @BindView(ViewIds.chevron)
        lateinit var chevron: View

        @BindView(ViewIds.channel_image)
        lateinit var image: ImageView

        @BindView(ViewIds.channel_name)
        lateinit var name: TextView

        @BindView(ViewIds.more_options)
        lateinit var moreOptions: ImageView

        @BindView(ViewIds.broadcasts_layout)
        lateinit var broadcastsLayout: LinearLayout

        /**
         * Lazy so it runs after ButterKnife.bind in init has set broadcastsLayout. Every child of
         * that layout must be a BroadcastItemView, or the cast throws.
         */
        private val broadcastViews: List<BroadcastItemView> by lazy {
            broadcastsLayout.children.toList().map { it as BroadcastItemView }
        }

        init {
            ButterKnife.bind(this, view)
        }

        fun bind(channelModuleItem: ModuleItem.ChannelModuleItem, expanded: Boolean, date: LocalDate, time: LocalTime) {
            val height = ImageLoader.getDimension(image, Dimens.module_logo_size)
            // Height and width both take the one measured dimension, so a dimension of 96 gives
            // height=96 and width=96.
            ImageLoader.load(image, "${channelModuleItem.channelModule.logoUrl}?forceFit=1&height=$height&quality=50&width=$height")

            name.text = channelModuleItem.channelModule.name

            channelClickableArea.setOnClickListener { channelModuleItem.openChannel() }

            updateBroadcasts(channelModuleItem, expanded, date, time)

            moreOptions.setOnClickListener { channelModuleItem.showOptions() }

            chevron.visibility = View.INVISIBLE
        }

        fun updateBroadcasts(channelModuleItem: ModuleItem.ChannelModuleItem, expanded: Boolean, date: LocalDate, time: LocalTime) {
            // Times before 06:00 fall on the day after the given date
            val nowSeconds = (
                LocalDateTime.of(
                    date.plusDays(if (time.hour in 0..5) 1 else 0),
                    time
                )
            ).atZone(ZoneId.systemDefault()).toEpochSecond()
            // When collapsed, keeps at most 6 broadcasts that start strictly after nowSeconds.
            // When expanded, keeps all broadcasts. For example, a time of 02:30 counts as 02:30 of
            // the next day, so a broadcast starting at 01:00 that day is dropped.
            val filtered = channelModuleItem.channelModule.broadcasts
                .filter { expanded || it.startTimestamp > nowSeconds }
                .take(if (expanded) channelModuleItem.channelModule.broadcasts.size else 6)

            // zip stops at the shorter list, so views beyond the filtered count keep their old
            // content, and broadcasts beyond the view count are not shown.
            broadcastViews.zip(filtered).forEach { it.first.bind(it.second) }

            broadcastViews.forEachIndexed { index, itemView ->
                itemView.visibility = when {
                    index < filtered.size -> View.VISIBLE
                    index < 6 -> View.INVISIBLE
                    else -> View.GONE
                }
            }
        }
    }
}
