/*
 * Shows one provider logo per item inside the play carousel and runs the item's action when it is
 * tapped. isForViewType selects PlayProviderCarouselItem rows, and onCreateViewHolder inflates the
 * carousel item layout into a PlayCarouselItemViewHolder. onBindViewHolder casts the row and calls
 * bindImage, which requests a square logo sized from the view and sets the click listener. Apart
 * from the views each holder keeps, nothing is stored between binds.
 */
package com.torlatra.app.tableau.ui.playcarousel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.torlatra.app.Dimens
import com.torlatra.app.LayoutIds
import com.torlatra.app.ViewIds
import jh.ImageLoader
import le.ListItem
import mc.AdapterDelegate
import no.PlayProviderCarouselItem

/**
 * Delegate for one provider logo inside the play carousel.
 */
class PlayProviderCarouselDelegate : AdapterDelegate<List<ListItem>>() {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        PlayCarouselItemViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(LayoutIds.PLAY_CAROUSEL_ITEM, parent, false)
        )

    override fun isForViewType(items: List<ListItem>, position: Int): Boolean {
        // Unlike the outer carousel delegate, this indexes without a bounds check, so it assumes
        // position is within items.
        return items[position] is PlayProviderCarouselItem
    }

    override fun onBindViewHolder(
        items: List<ListItem>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // This cast relies on isForViewType having accepted only PlayProviderCarouselItem at this
        // position.
        val item = items[position] as PlayProviderCarouselItem
        // This cast holds because onCreateViewHolder only ever creates PlayCarouselItemViewHolder.
        with(viewHolder as PlayCarouselItemViewHolder) {
            bindImage(item)
        }
    }

    class PlayCarouselItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(ViewIds.PROVIDER_VIEW)
        lateinit var providerView: ImageView

        init {
            ButterKnife.bind(this, itemView)
        }

        fun bindImage(item: PlayProviderCarouselItem) {
            val imageSize = ImageLoader.getSize(providerView, Dimens.PROVIDER_IMAGE_SIZE)
            // The same measured size is used for height and width, giving a square image request;
            // item.imageUrl must not already carry a query string, because this appends one
            // starting with "?".
            val imageUrl = item.imageUrl + "?forceFit=1&height=$imageSize&quality=50&width=$imageSize"
            ImageLoader.load(providerView, imageUrl)
            // The listener is replaced on every bind so a recycled view always runs the action of
            // the item it currently shows.
            itemView.setOnClickListener {
                invokeAction(item, it)
            }
        }

        private companion object {
            /**
             * Calls item.action with no arguments on each tap; nothing is kept after the call.
             */
            private fun invokeAction(item: PlayProviderCarouselItem, view: View) {
                item.action.invoke()
            }
        }
    }
}
