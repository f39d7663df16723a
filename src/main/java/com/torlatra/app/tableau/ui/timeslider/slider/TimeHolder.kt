/*
 * Holds one TimeView row of a RecyclerView, with the view injected by ButterKnife when the holder
 * is created.
 */
package com.torlatra.app.tableau.ui.timeslider.slider

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.torlatra.app.ViewIds

class TimeHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    @BindView(ViewIds.TIME_TV)
    lateinit var timeTV: TimeView

    init {
        ButterKnife.bind(this, itemView)
    }
}
