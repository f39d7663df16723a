/*
 * Expanded variant of the channel row. It inherits all binding from TimeSliderStateTime but claims
 * UiChannelModule items only while expanded is true and inflates the expanded layout, so its
 * broadcasts are neither filtered nor capped.
 */
package app.modules.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.item.UiItem
import com.torlatra.app.DeviceUtils
import com.torlatra.app.LayoutIds
import com.torlatra.app.core.ui.models.UiChannelModule
import java.time.LocalDate
import java.time.LocalTime

/**
 * The time is read once, when the adapter is built, and stays fixed until the inherited time
 * property is reassigned.
 */
class FeedDateState(date: LocalDate) : TimeSliderStateTime(date, LocalTime.now()) {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(LayoutIds.channelModuleExpanded, parent, false)
        return ChannelItemViewHolder(view)
    }

    override fun isForViewType(items: List<UiItem>, position: Int): Boolean {
        return DeviceUtils.isTabletOrPhone() && items[position] is UiChannelModule && expanded
    }
}
