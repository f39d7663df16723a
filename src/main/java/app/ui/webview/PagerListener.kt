/*
 * Shows DateManager's days in a single-choice list with the current day checked. A tap moves
 * DateManager's selection, tracks the offset from today, refreshes the menu item's icon and passes
 * the new date and label to the listener. The menu item, tracker and listener are set from outside
 * through the attach methods. Any of them still null when a tap comes is skipped.
 */
package app.ui.webview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import app.analytics2.AnalyticsTracker
import daychooser.DateManager
import tracking.Analytics

/**
 * The day chooser's popup: the days of DateManager in a list. A tap selects the day, tracks how far
 * it lies from today, puts the day's icon on the menu item and hands the day's date and label to
 * the listener.
 */
class PagerListener : Fragment() {

    /** Told of the chosen day: its date and its friendly label. */
    fun interface Listener {
        fun onDateChanged(date: String, friendlyDate: String)
    }

    private var menuItem: MenuItem? = null
    private var analytics: Analytics? = null
    private var tracker: AnalyticsTracker? = null
    private var listener: Listener? = null

    fun attachMenuItem(menuItem: MenuItem?) {
        this.menuItem = menuItem
    }

    fun attachTracking(analytics: Analytics?, tracker: AnalyticsTracker?) {
        this.analytics = analytics
        this.tracker = tracker
    }

    fun attachListener(listener: Listener?) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val days = DateManager.buildDays()
        return ListView(inflater.context).apply {
            // Each row shows the day's toString in the platform's activated layout, so the checked
            // row stays highlighted.
            adapter = ArrayAdapter(context, android.R.layout.simple_list_item_activated_1, days)
            choiceMode = ListView.CHOICE_MODE_SINGLE
            // Checks the position that DateManager currently reports as selected, so reopening the
            // popup shows the current day.
            setItemChecked(DateManager.getSelectedPosition(), true)
            onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ -> select(position) }
        }
    }

    private fun select(position: Int) {
        DateManager.selectDay(position)
        // Offset from today: a tap on position 10 tracks "3", and a tap on position 0 tracks "-7".
        tracker?.trackDayOffset((position - TODAY_INDEX).toString())
        menuItem?.icon = DateManager.createDayIcon()
        val day = DateManager.getDay(position)
        listener?.onDateChanged(day.date, day.label)
    }

    companion object {
        /** Today's index among the days that DateManager.buildDays makes (7 before, 7 after). */
        private const val TODAY_INDEX = 7

        @JvmStatic
        fun create(): PagerListener = PagerListener()
    }
}
