/*
 * Shows one recommendation in a RecyclerView row: ButterKnife binds the headline and image views,
 * then bind loads a pixel-sized thumbnail, renders the title as HTML and attaches a click
 * listener. That listener sends the item to one of two caller-supplied callbacks, chosen by
 * whether the format type is "video".
 */
package com.torlatra.app.recommendationbox.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import bm.Recommendation
import butterknife.BindView
import butterknife.ButterKnife
import com.torlatra.app.Dimens
import com.torlatra.app.play.start.data.model.UniversalLinkFormat
import jh.ImageLoader

class RecommendationHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    @BindView lateinit var headline: TextView
    @BindView lateinit var image: ImageView
    init {
        // Binding here fills the lateinit views before bind can run; touching them earlier throws.
        ButterKnife.bind(this, itemView)
    }

    private fun onBoxClick(onRecommendationBoxClick: (String, UniversalLinkFormat, String) -> Unit,
        recommendation: Recommendation, view: View) {
        onRecommendationBoxClick(recommendation.url, recommendation.format, recommendation.title)
    }

    private fun onVideoClick(onRecommendationVideoClick: (Int, String, UniversalLinkFormat, String) -> Unit,
        recommendation: Recommendation, view: View) {
        // The format id is a numeric string; a missing id is passed on as 0
        onRecommendationVideoClick(recommendation.format.id?.toInt() ?: 0, recommendation.url, recommendation.format,
                                   recommendation.title)
    }

    fun bind(recommendation: Recommendation, onRecommendationBoxClick: (String, UniversalLinkFormat, String) -> Unit,
             onRecommendationVideoClick: (Int, String, UniversalLinkFormat, String) -> Unit) {
        // Dimens values become pixels for this view and go into the URL query, so the image
        // request matches the slot size.
        val h = ImageLoader.pixelSize(itemView, Dimens.recommendationImageWidth)
        val v = ImageLoader.pixelSize(itemView, Dimens.recommendationImageHeight)
        val path = "${recommendation.imageUrl}?quality=50&width=$h&height=$v"
        ImageLoader.load(image, path)
        // Compact mode renders markup and entities in the title instead of showing them as raw
        // text.
        headline.text = HtmlCompat.fromHtml(recommendation.title, HtmlCompat.FROM_HTML_MODE_COMPACT)

        // Only the exact type "video" takes the video path; anything else, including other casing,
        // takes the box path. Each bind replaces the previous listener, so a recycled row never
        // keeps an old item's handler.
        if(recommendation.format.type != "video") {
            itemView.setOnClickListener { view ->
               onBoxClick(onRecommendationBoxClick, recommendation, view)}
        } else {
            itemView.setOnClickListener { view ->
               onVideoClick(onRecommendationVideoClick, recommendation, view) }
        }
    }
}
