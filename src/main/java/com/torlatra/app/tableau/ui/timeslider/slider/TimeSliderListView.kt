/*
 * Holds a hidden, vertically scrolling list of the 24 whole hours, drawn by an inner adapter from
 * the fixed hours list and the shared selectedTime. setTime and setDate store a value and rebind
 * every row. A tap on a row updates selectedTime itself, rebinds, and then passes the tapped view
 * and hour to the itemSelected callback. show makes the list visible, scrolls to the selected hour
 * and runs onShow. All three callbacks default to no-ops, so none has to be set before use.
 */
package com.torlatra.app.tableau.ui.timeslider.slider

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.ButterKnife
import com.torlatra.app.LayoutIds
import java.time.LocalDate
import java.time.LocalTime

/**
 * The time slider's drop-down list of the day's hours; hidden until the clock opens it.
 */
class TimeSliderListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * init reads this right after ButterKnife.bind, so it must be assigned by then; reading an
     * unassigned lateinit property throws.
     */
    lateinit var recycler: RecyclerView

    private var itemSelected: (View, LocalTime) -> Unit = { _, _ -> }
    private var onShow: () -> Unit = {}
    private var onHide: () -> Unit = {}

    private var date: LocalDate = LocalDate.now()
    /**
     * Cut to the whole hour so that it can equal one of the hours entries. At 14:37 it becomes
     * 14:00, which show then finds at index 14.
     */
    private var selectedTime: LocalTime = LocalTime.of(LocalTime.now().hour, 0)
    /**
     * The index of each entry equals its hour, from 00:00 at index 0 to 23:00 at index 23.
     */
    private val hours = (0..23).map { LocalTime.of(it, 0) }
    private val adapter = HoursAdapter()

    init {
        View.inflate(context, LayoutIds.timeSliderList, this)
        ButterKnife.bind(this)
        recycler.layoutManager = LinearLayoutManager(context)
        recycler.adapter = adapter
        visibility = GONE
    }

    fun setOnItemSelected(onItemSelected: (View, LocalTime) -> Unit) {
        this.itemSelected = onItemSelected
    }

    fun setOnShow(onShow: () -> Unit) {
        this.onShow = onShow
    }

    fun setOnHide(onHide: () -> Unit) {
        this.onHide = onHide
    }

    fun setTime(time: LocalTime) {
        selectedTime = time
        adapter.notifyDataSetChanged()
    }

    fun setDate(date: LocalDate) {
        this.date = date
        adapter.notifyDataSetChanged()
    }

    fun show() {
        visibility = VISIBLE
        // indexOf gives -1 when selectedTime is not a whole hour, for example 14:30 passed to
        // setTime, and coerceAtLeast then falls back to the top row.
        recycler.scrollToPosition(hours.indexOf(selectedTime).coerceAtLeast(0))
        onShow()
    }

    /**
     * Hiding an already hidden list does nothing, so onHide runs once per opening.
     */
    fun hide() {
        if (visibility == GONE) return
        visibility = GONE
        onHide()
    }

    private inner class HoursAdapter : RecyclerView.Adapter<TimeHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimeHolder =
            TimeHolder(LayoutInflater.from(parent.context).inflate(LayoutIds.timeSliderItem, parent, false))

        override fun onBindViewHolder(holder: TimeHolder, position: Int) {
            val time = hours[position]
            // Only the row whose hour equals selectedTime is drawn as selected, so a time such as
            // 09:15 marks no row.
            holder.timeTV.setTime(time, time == selectedTime)
            holder.itemView.setOnClickListener { view ->
                selectedTime = time
                // Rebinding every row moves the highlight from the old hour to the tapped one
                // before the callback runs.
                notifyDataSetChanged()
                itemSelected(view, time)
            }
        }

        override fun getItemCount(): Int = hours.size
    }
}
