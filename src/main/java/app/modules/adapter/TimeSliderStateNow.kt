/*
 * Binds channel rows for wide layouts, claiming every UiChannelModule when
 * DeviceUtils.hasWideLayout() is true, with no expanded state. The holder shows the channel icon,
 * the title and three broadcast slots, filled with the first broadcasts that have not ended at the
 * adapter's date and time. A bind with a payload refreshes only those slots, so the owner can
 * change date or time and notify with a payload without reloading the icon or the listeners.
 */
package app.modules.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.extensions.loadImage
import app.ui.binding.BroadcastListBinding
import adapter.ListItemDelegateAdapter
import app.ui.item.UiItem
import com.torlatra.app.Dimens
import com.torlatra.app.DeviceUtils
import com.torlatra.app.LayoutIds
import com.torlatra.app.core.ui.models.UiChannelModule
import com.torlatra.app.tableau.ui.BroadcastItemView
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId

/**
 * date and time are read at each bind, so changing them affects only rows bound afterwards.
 */
class TimeSliderStateNow(var date: LocalDate, var time: LocalTime) : ListItemDelegateAdapter<List<UiItem>>() {

    companion object {}

    override fun isForViewType(items: List<UiItem>, position: Int): Boolean {
        return DeviceUtils.hasWideLayout() && items[position] is UiChannelModule
    }

    override fun onBindViewHolder(items: List<UiItem>, position: Int, holder: RecyclerView.ViewHolder, payload: List<Any>) {
        val content = items[position] as UiChannelModule
        val viewHolder = holder as ChannelBroadcastViewHolder
        // Any non-empty payload takes the light path; the icon, title, listeners and margin from
        // the last full bind stay as they are.
        if (payload.isNotEmpty()) {
            viewHolder.updateBroadcasts(content, date, time)
        } else {
            viewHolder.bindChannel(content, date, time)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(LayoutIds.channelModuleWide, parent, false)
        return ChannelBroadcastViewHolder(view)
    }

    class ChannelBroadcastViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = BroadcastListBinding.bind(itemView)

        /**
         * Built on first access, which hides all three slots. bindChannel touches this list before
         * updateBroadcasts, so every slot then ends up VISIBLE or INVISIBLE.
         */
        private val broadcastViews: List<BroadcastItemView> by lazy {
            val result = listOf<BroadcastItemView>(binding.firstItem, binding.secondItem, binding.thirdItem)
                .mapIndexed { index, broadcastItemView ->
                    // items stay hidden until broadcasts are bound
                    if (3 > index) broadcastItemView.visibility = View.GONE
                    broadcastItemView
                }

            result.take(3)
        }

        fun bindChannel(item: UiChannelModule, date: LocalDate, time: LocalTime) {
            val iconSize = broadcastViews[0].resources.getDimensionPixelSize(Dimens.moduleIconSize)
            val channelItemImage = binding.channelItemImage
            channelItemImage.loadImage(item.icon.url + "?forceFit=1&height=$iconSize&quality=50&width=$iconSize")

            binding.titleText.text = item.title
            binding.dividerView.setOnClickListener { onTitleClicked(item, it) }

            updateBroadcasts(item, date, time)

            binding.thumbnailImage.setOnClickListener { onOptionsClicked(item, it) }

            // change bottom margin of first item
            val firstView = broadcastViews.first()
            val margin = firstView.resources.getDimensionPixelSize(Dimens.moduleItemBottomMargin)
            // Reassigning layoutParams makes the view lay out again with the new bottom margin;
            // editing the params in place does not request a layout.
            val margins = (firstView.layoutParams as ConstraintLayout.LayoutParams)
                    .apply { setMargins(leftMargin, topMargin, rightMargin, margin) }
            firstView.layoutParams = margins
        }

        fun updateBroadcasts(item: UiChannelModule, date: LocalDate, time: LocalTime) {
            val currentHour = time.hour
            // hours before 06:00 fall on the next calendar day
            val currentDate = if (currentHour in 0..5) date.plusDays(1) else date
            // Converted through the system zone to epoch seconds so it can be compared with
            // endTime.
            val currentTime = LocalDateTime.of(currentDate, time).atZone(ZoneId.systemDefault()).toEpochSecond()

            // A broadcast in progress is kept because only endTime is checked; list order decides
            // which three remain.
            val broadcasts = item.content.broadcasts.filter { currentTime < it.endTime }.take(3)

            broadcastViews.forEachIndexed { index, broadcastItemView ->
                if (index < broadcasts.size) {
                    broadcastItemView.bindBroadcast(broadcasts[index])
                    broadcastItemView.visibility = View.VISIBLE
                } else {
                    // With two remaining broadcasts the third slot turns invisible, which keeps
                    // the row's height.
                    broadcastItemView.visibility = View.INVISIBLE
                }
            }
        }

        private fun onTitleClicked(content: UiChannelModule, view: View) {
            content.onTitleClick()
        }

        private fun onOptionsClicked(content: UiChannelModule, view: View) {
            content.onOptionsClick()
        }
    }
}
