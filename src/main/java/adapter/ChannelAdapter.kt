/*
 * Supplies one ChannelListingFragment per channel slug to a ViewPager2 and decides when pages are
 * rebuilt. setData replaces every value and bumps dataVersion, which changes every item id, so all
 * existing pages are dropped and created again with the new arguments. The update methods only
 * store a value and report whether it changed; they neither notify nor bump the version, so only
 * pages created later use the new values.
 */
package adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import schedule.ChannelListingFragment

/**
 * The channel pager's pages: one schedule (ChannelListingFragment) per channel slug, all for the same date,
 * timestamp and filter. The update calls record a new value and tell whether it differed.
 */
class ChannelAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    private var channelSlugs: List<String> = emptyList()
    private var scheduleTimestampDefault: Long = 0L
    private var scheduleTimestamp: Long = 0L
    private var scheduleFilter: Int? = 0
    private var dataVersion: Long = 0L

    fun setData(channelSlugs: List<String>, scheduleTimestampDefault: Long, scheduleTimestamp: Long, scheduleFilter: Int) {
        this.channelSlugs = channelSlugs
        this.scheduleTimestampDefault = scheduleTimestampDefault
        this.scheduleTimestamp = scheduleTimestamp
        this.scheduleFilter = scheduleFilter
        dataVersion++
        notifyDataSetChanged()
    }

    fun updateScheduleDate(scheduleDate: Long): Boolean =
        (scheduleTimestampDefault != scheduleDate).also { scheduleTimestampDefault = scheduleDate }

    fun updateScheduleFilter(filter: Int?): Boolean =
        (scheduleFilter != filter).also { scheduleFilter = filter }

    fun updateChannelSlugs(slugs: List<String>): Boolean =
        (channelSlugs != slugs).also { channelSlugs = slugs }

    override fun getItemCount(): Int = channelSlugs.size

    /**
     * The version sits in the upper 32 bits and the position in the lower 32, so version 3 at
     * position 2 gives 12884901890. containsItem accepts only ids carrying the current version.
     */
    override fun getItemId(position: Int): Long = (dataVersion shl 32) or position.toLong()

    override fun containsItem(itemId: Long): Boolean =
        (itemId ushr 32) == dataVersion && (itemId and 0xFFFFFFFFL) < channelSlugs.size

    override fun createFragment(position: Int): Fragment =
        ChannelListingFragment.newInstance(channelSlugs[position], scheduleTimestampDefault, scheduleTimestamp, scheduleFilter ?: 0)
}
