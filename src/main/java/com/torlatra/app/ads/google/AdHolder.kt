/*
 * Shows an ad inside a list row and switches the row between inline, cogwheel and fullscreen
 * presentations, based on the events the ad view reports. loadGoogleAd stores the cogwheel
 * callback and sets up the banner with the container width. loadPrebidAds then requests an ad and
 * posts each event to the row's view, so the matching show method runs later on the UI thread.
 * Inline mode registers this holder as a scroll listener and offsets the ad against the row's
 * position; the cogwheel and fullscreen modes unregister it and reset the offset. Load failure and
 * closing both collapse the row to zero height.
 */
package com.torlatra.app.ads.google

import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.torlatra.app.AppLog
import com.torlatra.app.R
import com.torlatra.tvadtechimpl.util.TvAdAnimations

import jh.ImageLoader

import pe.AdEvent

/**
 * containerWidth is only passed on to initBannerView. Every item view given to this holder must
 * contain the ids bound below, because ButterKnife fails on missing required bindings.
 */
open class AdHolder(private val containerWidth: Int, itemView: View) : RecyclerView.ViewHolder(itemView), ViewTreeObserver.OnScrollChangedListener {

    @BindView(R.id.item_ad)
    lateinit var itemAd: RelativeLayout

    @BindView(R.id.ad_view)
    lateinit var adView: AdView

    @BindView(R.id.ad_placeholder)
    lateinit var adPlaceholder: ImageView

    @BindView(R.id.ad_header)
    lateinit var adHeader: TextView

    @BindView(R.id.ad_cogwheel_button)
    lateinit var cogwheelButton: ImageView

    @BindView(R.id.ad_close_button)
    lateinit var closeButton: ImageView

    @BindView(R.id.fullscreen_ad_header_layout)
    lateinit var fullscreenAdHeaderLayout: RelativeLayout

    @BindView(R.id.fullscreen_ad_cogwheel_button)
    lateinit var fullscreenCogwheelButton: ImageView

    /**
     * Set by loadGoogleAd; tapping either cogwheel button before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onCogwheelClicked: () -> Unit

    companion object {}

    init {
        // Binding in init makes every @BindView field usable as soon as the holder is constructed.
        ButterKnife.bind(this, itemView)
    }

    /**
     * Used on load failure to collapse the row to zero height, so it takes no space in the list.
     */
    private fun updateItemLayout() {
        ImageLoader.updateSize(
                itemView,
                height = 0
        )
    }

    private fun showInlineAd(state: AdEvent.Loaded) {
        // Removing first stops repeated inline events from registering this holder twice. isAlive
        // is checked because a dead ViewTreeObserver throws when used.
        if (itemView.viewTreeObserver.isAlive) {
            itemView.viewTreeObserver.removeOnScrollChangedListener(this)
            Log.d("####ADS#GOOGLE#HOLDER", "remove OnScrollChangedListener $this")
        }
        // Offsetting by minus the row's top keeps the ad at the parent's top edge; for example, a
        // row whose top is 300 gets translationY -300.
        val transY: Float = -itemView.top.toFloat()
        adView.translationY = transY

        itemView.visibility = View.VISIBLE
        adView.visibility = View.VISIBLE
        adHeader.visibility = View.GONE
        cogwheelButton.visibility = View.GONE
        closeButton.visibility = View.GONE
        fullscreenAdHeaderLayout.visibility = View.VISIBLE
        adPlaceholder.visibility = View.GONE

        // Only the fullscreen cogwheel shows in this mode, and its tap goes through the same
        // onCogwheelClicked callback as the regular cogwheel.
        fullscreenCogwheelButton.visibility = View.VISIBLE
        TvAdAnimations.fadeIn(fullscreenCogwheelButton, 250)
        fullscreenCogwheelButton.setOnClickListener {
            onCogwheelClicked.invoke()
        }

        ImageLoader.setLayoutSize(
                itemView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )

        ImageLoader.setRelativeLayoutSize(
                itemAd,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // Registered after the layout change, so onScrollChanged keeps reapplying the offset while
        // the list scrolls.
        if (itemView.viewTreeObserver.isAlive) {
            itemView.viewTreeObserver.addOnScrollChangedListener(this)
            AppLog.debug("####ADS#GOOGLE#HOLDER", "add OnScrollChangedListener $this")
        }
    }

    private fun handleEmptyAd(state: AdEvent.Empty) {
    }

    private fun showCogwheelAd(state: AdEvent.Cogwheel) {
        if (itemView.viewTreeObserver.isAlive) {
            itemView.viewTreeObserver.removeOnScrollChangedListener(this)
            Log.d("####ADS#GOOGLE#HOLDER", "remove OnScrollChangedListener $this")
        }
        // Reset to zero because the listener that maintained the inline offset was just removed; a
        // leftover offset would leave the ad shifted.
        adView.translationY = 0f
        itemView.visibility = View.VISIBLE
        adView.visibility = View.VISIBLE
        closeButton.visibility = View.VISIBLE
        cogwheelButton.visibility = View.VISIBLE
        fullscreenCogwheelButton.visibility = View.GONE
        fullscreenAdHeaderLayout.visibility = View.GONE
        adPlaceholder.visibility = View.GONE
        adHeader.visibility = View.VISIBLE
        cogwheelButton.visibility = View.VISIBLE
        TvAdAnimations.fadeIn(cogwheelButton, 250)
        cogwheelButton.setOnClickListener {
            onCogwheelClicked.invoke()
        }
        closeButton.visibility = View.VISIBLE
        TvAdAnimations.fadeIn(closeButton, 250)
        closeButton.setOnClickListener {
            // this inside the click lambda still means the holder, since the lambda has no
            // receiver of its own.
            closeCogwheelAd(this)
        }
        ImageLoader.setLayoutSize(
                itemView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )
        ImageLoader.setRelativeLayoutSize(
                itemAd,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Applies exactly the same listener removal, offset, visibilities, click handlers and sizes as
     * showCogwheelAd, so both events look the same on screen.
     */
    private fun showFullscreenAd(state: AdEvent.Fullscreen) {
        if (itemView.viewTreeObserver.isAlive) {
            itemView.viewTreeObserver.removeOnScrollChangedListener(this)
            Log.d("####ADS#GOOGLE#HOLDER", "remove OnScrollChangedListener $this")
        }
        adView.translationY = 0F
        itemView.visibility = View.VISIBLE
        adView.visibility = View.VISIBLE
        closeButton.visibility = View.VISIBLE
        cogwheelButton.visibility = View.VISIBLE
        fullscreenCogwheelButton.visibility = View.GONE
        fullscreenAdHeaderLayout.visibility = View.GONE
        adPlaceholder.visibility = View.GONE
        adHeader.visibility = View.VISIBLE
        cogwheelButton.visibility = View.VISIBLE
        TvAdAnimations.fadeIn(cogwheelButton, 250)
        cogwheelButton.setOnClickListener {
            onCogwheelClicked.invoke()
        }
        closeButton.visibility = View.VISIBLE
        TvAdAnimations.fadeIn(closeButton, 250)
        closeButton.setOnClickListener {
            closeCogwheelAd(this)
        }
        ImageLoader.setLayoutSize(
                itemView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )
        ImageLoader.setRelativeLayoutSize(
                itemAd,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Destroys the ad, hides its header and collapses the row to zero height; the row stays in the
     * list and the scroll listener is left as it is.
     */
    private fun closeCogwheelAd(adHolder: AdHolder) {
        adHolder.adView.destroy2()
        adHolder.adHeader.visibility = View.GONE
        ImageLoader.updateSize(
                adHolder.itemView,
                height = 0
        )
    }

    open fun loadPrebidAds(
            prebidConfigId: String,
            adSizes: List<Pair<Int, Int>>,
            keywords: Map<String, List<String>>,
            onSuccess: () -> Unit,
            onFailure: () -> Unit
    ) {
        // Every event, Empty included, counts as success. onSuccess is called right after posting,
        // so it runs before the posted show method does; on failure the row is collapsed before
        // onFailure runs.
        adView.loadAd2(prebidConfigId, adSizes, keywords, { event ->
            when (event) {
                is AdEvent.Cogwheel -> {
                    itemView.post { showCogwheelAd(event) }
                }
                is AdEvent.Fullscreen -> {
                    itemView.post { showFullscreenAd(event) }
                }
                is AdEvent.Loaded -> {
                    itemView.post { showInlineAd(event) }
                }
                is AdEvent.Empty -> {
                    itemView.post { handleEmptyAd(event) }
                }
            }
            onSuccess()
        }, {
            updateItemLayout()
            onFailure()
        })
    }

    fun loadGoogleAd(
        googleAdUnitId: String,
        adSizes: List<Pair<Int, Int>>,
        onCogwheelClicked: () -> Unit
    ) {
        // This is the only place onCogwheelClicked is set, so this call must come before a
        // cogwheel or fullscreen button can be tapped.
        this.onCogwheelClicked = onCogwheelClicked
        adView.initBannerView(googleAdUnitId, adSizes, containerWidth)
    }

    /**
     * Called on each scroll while registered in inline mode; it reapplies the minus-top offset so
     * the ad stays put as the row moves.
     */
    override fun onScrollChanged() {
        val transYm: Float = -itemView.top.toFloat()
        adView.translationY = transYm
    }
}
