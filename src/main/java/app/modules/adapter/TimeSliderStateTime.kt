/*
 * Binds collapsed channel rows on tablet-or-phone devices, claiming UiChannelModule items while
 * expanded is false; FeedDateState reuses the holder with the opposite rule. ChannelItemViewHolder
 * treats each child of its broadcast container as a slot. Collapsed rows show up to six broadcasts
 * not yet ended at date and time, while expanded ones show every broadcast. A bind with a payload
 * skips the icon, title and listeners and refreshes only the slots.
 */
package app.modules.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.extensions.loadImage
import app.ui.binding.ProgramInfoBinding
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

open class TimeSliderStateTime(var date: LocalDate, var time: LocalTime) : ListItemDelegateAdapter<List<UiItem>>() {

    companion object

    /**
     * Decides which rows this delegate claims and, when passed to the holder, whether broadcasts
     * are filtered and capped.
     */
    var expanded: Boolean = false

    override fun isForViewType(items: List<UiItem>, position: Int): Boolean {
        return DeviceUtils.isTabletOrPhone() && items[position] is UiChannelModule && !expanded
    }

    override fun onBindViewHolder(items: List<UiItem>, position: Int, holder: RecyclerView.ViewHolder, payload: List<Any>) {
        val content = items[position] as UiChannelModule
        val viewHolder = holder as ChannelItemViewHolder
        if (payload.isNotEmpty()) {
            viewHolder.updateBroadcasts(content, expanded, date, time)
        } else {
            viewHolder.bindChannel(content, expanded,date, time)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(LayoutIds.channelModule, parent, false)
        return ChannelItemViewHolder(view)
    }

    class ChannelItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var binding = ProgramInfoBinding.bind(itemView)

        /**
         * A child that is not a BroadcastItemView fails the cast on first access; the slot count
         * comes from the layout and stays fixed for the holder.
         */
        private val broadcastViews: List<BroadcastItemView> by lazy {
            val container = binding.broadcastItemsLayout
            val result = container.children.map { it as BroadcastItemView }.toList()
            result
        }

        fun bindChannel(item: UiChannelModule, expanded: Boolean, date: LocalDate, time: LocalTime) {
            val iconSize = binding.channelItemImage.resources.getDimensionPixelSize(Dimens.moduleIconSize)
            val channelItemImage = binding.channelItemImage
            channelItemImage.loadImage(item.icon.url + "?forceFit=1&height=$iconSize&quality=50&width=$iconSize")

            binding.titleText.text = item.title
            binding.dividerView.setOnClickListener { onTitleClicked(item, it) }

            updateBroadcasts(item, expanded, date, time)

            binding.thumbnailImage.setOnClickListener { onOptionsClicked(item, it) }
            // Set on full binds only; payload updates leave it as is.
            binding.rightIcon.visibility = View.INVISIBLE
        }
        fun updateBroadcasts(item: UiChannelModule, expanded: Boolean, date: LocalDate, time: LocalTime) {
            val currentHour = time.hour
            // hours before 06:00 fall on the next calendar day
            val currentDate = if (currentHour in 0..5) date.plusDays(1) else date
            val currentTime = LocalDateTime.of(currentDate, time).atZone(ZoneId.systemDefault()).toEpochSecond()

            val maxN = 6
            val allBroadcasts = item.content.broadcasts
            // Collapsed, with 9 broadcasts of which 2 have ended, 7 remain and the first 6 are
            // kept; expanded keeps all 9, including the ended ones.
            val broadcasts = if (expanded) allBroadcasts else allBroadcasts.filter { currentTime < it.endTime }.take(maxN)

            // zip stops at the shorter list, so broadcasts beyond the slot count are not bound.
            broadcastViews.zip(broadcasts).forEach { (itemView, bundle) ->
                itemView.bindBroadcast(bundle)
            }

            broadcastViews.forEachIndexed { index, broadcastItemView ->
                if (index < broadcasts.size) {
                    broadcastItemView.visibility = View.VISIBLE
                } else {
                    // Empty slots up to index 5 stay invisible to hold the collapsed height; slots
                    // from index 6 on collapse entirely.
                    broadcastItemView.visibility = if (index < maxN) View.INVISIBLE else View.GONE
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
