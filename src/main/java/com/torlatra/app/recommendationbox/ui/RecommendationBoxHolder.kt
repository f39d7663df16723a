/*
 * Puts a horizontal RecyclerView inside one row of an outer list. The holder binds its views once,
 * attaches one adapter for its whole life and gives that adapter a new item list on each bind. The
 * click callbacks are fixed at construction, so every box this holder shows reports through the
 * same two callbacks.
 */
package com.torlatra.app.recommendationbox.ui

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bm.RecommendationBox
import butterknife.BindView
import butterknife.ButterKnife
import cm.RecommendationBoxAdapter
import com.torlatra.app.play.start.data.model.UniversalLinkFormat

/**
 * Holds a horizontal strip of recommendations. Both click callbacks are handed to the inner
 * adapter, which reports taps back through them.
 */
class RecommendationBoxHolder(itemView: View, onRecommendationBoxClick: (String, UniversalLinkFormat, String) -> Unit,
                                                  onRecommendationVideoClick: (Int, String, UniversalLinkFormat, String) -> Unit) : RecyclerView.ViewHolder(itemView) {

    /**
     * ButterKnife.bind sets these through RecommendationBoxHolder_ViewBinding, which looks them up
     * by id in the item view.
     */
    @BindView lateinit var recyclerView: RecyclerView
    @BindView lateinit var layout: ConstraintLayout

    private var boxAdapter: RecommendationBoxAdapter
    private val rootView: View = itemView

    init {
        // Binding must run first. The lateinit views are read just below, and touching them
        // unbound throws.
        ButterKnife.bind(this, itemView)
        boxAdapter = RecommendationBoxAdapter(onRecommendationBoxClick, onRecommendationVideoClick)
        // The strip scrolls sideways, in normal left-to-right order.
        recyclerView.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        boxAdapter = RecommendationBoxAdapter(onRecommendationBoxClick, onRecommendationVideoClick)
        // bind later feeds the adapter attached here, because boxAdapter is not reassigned after
        // init.
        recyclerView.adapter = boxAdapter
    }

    /**
     * Each bind hands the box's item list to the adapter created in init, so a recycled holder
     * shows the new box's items.
     */
    fun bind(item: RecommendationBox) {
        boxAdapter.setItems(item.items)
    }
}
