/*
 * Shows one ad in a RecyclerView row. bind hands the row's placement data to the card's ad view
 * and starts a request, and loadAd then picks a layout by the kind of creative returned. Banners
 * get a full-width layout. The holder registers itself as a scroll listener so the header and ad
 * view shift by the row's top offset on every scroll. Image and video creatives get the card
 * layout with an optional header, cogwheel and close button, and native creatives fill the text
 * and image fields. bind must come before bindCogwheel and loadAd, since both read state that bind
 * sets.
 */
package com.torlatra.app.ads.simpleframework

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AdCardBinding
import com.torlatra.app.TvLogger
import com.torlatra.app.ads.simpleframework.AdRequester.Creative
import com.torlatra.tvadtechimpl.util.TvAdAnimations
import app.extensions.dpToPx
import app.extensions.loadCroppedImage
import app.extensions.setLayoutSize
import app.extensions.setSize
import app.extensions.updateSize
import ads.placement.AdItem
import ads.placement.PlacementData

open class AdItemViewHolder(
    private val containerWidth: Int,
    itemView: View,
    private val headerEnabled: Boolean = true,
    private val cogwheelEnabled: Boolean = true,
    private val closeButtonEnabled: Boolean = true,
) : RecyclerView.ViewHolder(itemView), ViewTreeObserver.OnScrollChangedListener {

    private val binding = AdCardBinding.bind(itemView)
    /**
     * Read once at construction, before any native bind overwrites labelText.
     */
    private val labelTemplate = binding.labelText.text.toString()

    protected lateinit var item: AdItem
    /**
     * Set on every bind and possibly wrapped by bindCogwheel; the click listeners read this
     * property at click time, so they call whatever value it holds then.
     */
    private lateinit var onCogwheelClicked: (creativeId: String) -> Unit

    fun bind(item: AdItem, onCogwheelClicked: (creativeId: String) -> Unit) {
        this@AdItemViewHolder.item = item
        this@AdItemViewHolder.onCogwheelClicked = onCogwheelClicked
        binding.adView.setContainerWidth(containerWidth)
        binding.adView.requestAd(
            item.metaData.inventoryCode,
            item.metaData.memberId,
            item.metaData.creativeId,
            item.metaData.layout.requestAdSizes,
            item.metaData.keywords
        )

        TvLogger.logInfo("ads:resize:behaviour", "adBehaviourSetup param ${itemView.layoutParams.width} x ${itemView.layoutParams.height}")
    }

    /**
     * Kept so a later bindCogwheel on a reused holder removes the previous listener instead of
     * adding a second one.
     */
    private var windowFocusListener: ViewTreeObserver.OnWindowFocusChangeListener? = null

    /**
     * Must run after bind. A cogwheel click on a placement that shows the cogwheel calls onOpened
     * before the sheet opens; onClosed runs when the list's window gets its focus back, that is
     * when the sheet is gone.
     */
    fun bindCogwheel(onOpened: () -> Unit, onClosed: () -> Unit, settings: PlacementData) {
        if (!settings.shouldShowCogwheel) return
        // The current handler is captured first; calling onCogwheelClicked inside the new lambda
        // would call the wrapper itself and recurse.
        val openSheet = onCogwheelClicked
        onCogwheelClicked = { creativeId ->
            onOpened()
            openSheet(creativeId)
        }
        windowFocusListener?.let { itemView.viewTreeObserver.removeOnWindowFocusChangeListener(it) }
        // Fires on any focus gain of the window, so onClosed can also run without a preceding
        // onOpened.
        windowFocusListener = ViewTreeObserver.OnWindowFocusChangeListener { hasFocus ->
            if (hasFocus) onClosed()
        }.also { itemView.viewTreeObserver.addOnWindowFocusChangeListener(it) }
    }

    /**
     * Delegates to the ad view's load; the layout for the creative type is applied before
     * onSuccess is called.
     */
    open fun loadAd(onSuccess: () -> Unit, onFailure: () -> Unit, creativeId: Int?) = binding.adView.load(
        onAdLoaded = { creative ->
            TvLogger.logInfo("ADS#HOLDER", "AdItemViewHolder#onAdLoaded")
            when (creative) {
                is Creative.BannerCreative -> {
                    showAdView(creative)
                    // Runs after showAdView has removed this holder as a scroll listener, so the
                    // add here leaves exactly one registration.
                    applyFullWidthLayout()
                }

                is Creative.ImageCreative, is Creative.VideoCreative -> {
                    showCreative(creative)
                    // Clears any translation a previous banner left on the ad view of this reused
                    // holder.
                    resetLayout()
                }

                is Creative.NativeCreative -> {
                    bindNativeCreative(creative)
                }
            }
            onSuccess()
        },
        onAdFailed = {
            TvLogger.logInfo("ADS#HOLDER", "AdItemViewHolder#onAdRequestFailed")

            if (item.metaData.uiState == AdUiState.Idle) {
                // The row collapses to zero height and loses its headers only in the Idle state;
                // otherwise the views are left as they are before onFailure.
                binding.fullscreenAdHeaderLayout.isVisible = false
                binding.adHeader.isVisible = false
                itemView.updateSize(heightSize = 0)
            }
            onFailure()
        }
    )

    private fun bindNativeCreative(creative: Creative.NativeCreative) {
        // Only a finishing Activity skips the update; any other Context counts as alive.
        val isContextAlive: Boolean = !(itemView.context is Activity && (itemView.context as Activity).isFinishing)

        if (isContextAlive) {
            val title = creative.title
            val description = creative.description
            val imageUrl = creative.imageUrl
            val sponsoredBy = creative.sponsoredBy

            binding.adHeader.isVisible = false
            binding.adPlaceholder.isVisible = false
            binding.closeButton.isVisible = false
            binding.cogwheelButton.isVisible = cogwheelEnabled
            binding.fullscreenCogwheelButton.isVisible = false

            binding.fullscreenAdHeaderLayout.isVisible = false
            binding.adView.isVisible = false
            resetLayout()

            binding.nativeAdView.isVisible = true
            // Replaces the SPONSORED_BY token in the label's original text, so a reused holder
            // shows the current sponsor name.
            binding.labelText.text = labelTemplate.replace("SPONSORED_BY", sponsoredBy)
            binding.valueText.text = title
            binding.subtitleText.text = description

            // With a null imageUrl the image view is not touched.
            imageUrl?.let { nonNullImageUrl ->
                binding.image.loadCroppedImage(nonNullImageUrl)
            }
        }
    }

    private fun showAdView(creative: Creative) {
        val showHeader = item.metaData.layout.showFullscreenHeader
        val showButton = item.metaData.layout.showFullscreenCogwheel

        // ViewTreeObserver throws IllegalStateException when used after it is no longer alive,
        // hence the check.
        if (itemView.viewTreeObserver.isAlive) {
            itemView.viewTreeObserver.removeOnScrollChangedListener(this)
            TvLogger.logInfo("ads:resize:behaviour", "remove OnScrollChangedListener $this")
        }

        itemView.isVisible = true
        binding.nativeAdView.isVisible = false
        binding.adView.isVisible = true
        // The small-card controls are hidden, and the banner uses the fullscreen header and
        // cogwheel instead.
        binding.cogwheelButton.isVisible = false
        binding.adHeader.isVisible = false
        binding.closeButton.isVisible = false

        if (showHeader) {
            binding.fullscreenAdHeaderLayout.isVisible = true
        }

        binding.adPlaceholder.isVisible = false

        if (showButton) {
            binding.fullscreenCogwheelButton.isVisible = true
            TvAdAnimations.fadeIn(binding.fullscreenCogwheelButton, 250)
            binding.fullscreenCogwheelButton.setOnClickListener {
                onCogwheelClicked(creative.id)
            }
        }
    }

    private fun applyFullWidthLayout() {
        // A row whose top is 120 px into the list gets translationY -120, which draws the header
        // and ad at the list's top edge.
        val translationY = -itemView.top.toFloat()
        binding.fullscreenAdHeaderLayout.translationY = translationY
        binding.adView.translationY = translationY
        itemView.setSize(widthSize = ViewGroup.LayoutParams.MATCH_PARENT, heightSize = ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.itemAd.setLayoutSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        if (itemView.viewTreeObserver.isAlive) {
            itemView.viewTreeObserver.addOnScrollChangedListener(this)
            TvLogger.logInfo("ads:resize:behaviour", "add OnScrollChangedListener $this")
        }
    }

    protected fun showCreative(creative: Creative) {
        val adHeight = creative.height

        val showHeader = item.metaData.layout.showFullscreenHeader
        val showCogwheel = item.metaData.layout.showFullscreenCogwheel
        // Compared against 160 dp in pixels. For example, that is 320 px at a density of 2, so a
        // creative 250 px high counts as a banner and gets no close-button listener.
        val notBanner = adHeight >= 160.dpToPx()

        if (itemView.viewTreeObserver.isAlive) {
            itemView.viewTreeObserver.removeOnScrollChangedListener(this)
            TvLogger.logInfo("ads:resize:behaviour", "remove OnScrollChangedListener $this")
        }

        itemView.isVisible = true
        binding.adView.isVisible = true
        // These are starting visibilities; the blocks below add the fade-ins and click listeners.
        binding.closeButton.isVisible = closeButtonEnabled
        binding.cogwheelButton.isVisible = cogwheelEnabled
        binding.fullscreenCogwheelButton.isVisible = false
        binding.fullscreenAdHeaderLayout.isVisible = false
        binding.adPlaceholder.isVisible = false
        binding.nativeAdView.isVisible = false
        // The header shows only when both the constructor flag and the placement layout allow it.
        binding.adHeader.isVisible = headerEnabled && showHeader

        //Do we want to show the cogwheel?
        if (showCogwheel) {
            binding.cogwheelButton.isVisible = cogwheelEnabled
            if (cogwheelEnabled) {
                TvAdAnimations.fadeIn(binding.cogwheelButton, 250)
            }
            binding.cogwheelButton.setOnClickListener {
                onCogwheelClicked(creative.id)
            }
        }


        //Is this a taller ad rather than a banner?
        if (notBanner) {
            binding.closeButton.isVisible = closeButtonEnabled
            TvAdAnimations.fadeIn(binding.closeButton, 250)

            binding.closeButton.setOnClickListener {
                // Closing collapses the row to zero height, the same collapse a failed Idle load
                // uses.
                binding.adView.close()
                binding.adHeader.isVisible = false
                itemView.updateSize(heightSize = 0)
            }
        }

    }

    // Keeps the fullscreen ad pinned while the list scrolls
    override fun onScrollChanged() {
        // Uses the same offset as applyFullWidthLayout, recomputed from the row's current top on
        // each scroll the tree reports.
        val translationY = -itemView.top.toFloat()
        binding.fullscreenAdHeaderLayout.translationY = translationY
        binding.adView.translationY = translationY
    }

    protected fun resetLayout() {
        // Only the ad view's translation is cleared; both callers hide the fullscreen header
        // layout themselves.
        binding.adView.translationY = 0f
        itemView.setSize(widthSize = ViewGroup.LayoutParams.MATCH_PARENT, heightSize = ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.itemAd.setLayoutSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    companion object
}
