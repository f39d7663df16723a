/*
 * Shows a mixed list of play programs and program cards, both drawn by one view holder built in
 * code: a fixed-width poster image, a title of up to two lines and an optional category line. At
 * construction the adapter registers two delegates with the manager. For each position, the
 * manager picks the delegate whose type check matches, and that delegate creates and binds the
 * shared holder. A play program tap looks up the item at the holder's current position and passes
 * it to the click listener, while a card tap calls the card's own handler.
 */
package app.ui.adapter

import adapters.ItemsDiffCallback
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.extensions.loadCroppedImage
import app.ui.model.ProgramCard2
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.torlatra.app.api.v2.models.PlayMetaData

/**
 * Every item delegate is reached through the manager, and the diff callback works out the list
 * updates. The items are play programs ([PlayMetaData], whose taps go to the click listener) or
 * program cards ([ProgramCard2], which carry their own click handler).
 */
class ProgramAdapter : AsyncListDifferDelegationAdapter<Any>(ItemsDiffCallback(), AdapterDelegatesManager()) {

    /** Hears a tap on a play program, with its position in the list. */
    fun interface OnProgramClickListener {
        fun onProgramClick(metaData: PlayMetaData, index: Int)
    }

    /**
     * Read when a tap happens, not at bind time, so a listener set later also applies to rows
     * already bound; taps are dropped while it is null.
     */
    private var clickListener: OnProgramClickListener? = null
    /**
     * Read only while binding play programs; cards always show their programType as the category
     * line.
     */
    private var showCategoryField = false

    init {
        // Each item must be a PlayMetaData or a ProgramCard2; for any other type neither
        // delegate's isForViewType matches.
        delegatesManager.addDelegate(PlayProgramDelegate()).addDelegate(ProgramCardDelegate())
    }

    fun setClickListener(listener: OnProgramClickListener?) {
        clickListener = listener
    }

    /** Shows or hides the category line under each play program's title. */
    fun setShowCategoryField(show: Boolean) {
        // Skipping an unchanged value avoids a full rebind; notifyDataSetChanged makes every
        // visible row bind again, so the category line is re-evaluated.
        if (showCategoryField != show) {
            showCategoryField = show
            notifyDataSetChanged()
        }
    }

    private class ProgramViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LinearLayout(parent.context)) {
        val image = ImageView(parent.context)
        val title = TextView(parent.context)
        val category = TextView(parent.context)

        init {
            // Converts dp sizes to pixels and truncates with toInt: at density 2.0 the row is 240
            // px wide and the image 360 px high, and at density 1.5 they are 180 and 270.
            val density = parent.resources.displayMetrics.density
            (itemView as LinearLayout).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER_HORIZONTAL
                layoutParams = RecyclerView.LayoutParams((IMAGE_WIDTH_DP * density).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
                addView(image, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (IMAGE_HEIGHT_DP * density).toInt()))
                addView(title)
                addView(category)
            }
            image.scaleType = ImageView.ScaleType.CENTER_CROP
            title.maxLines = 2
            category.maxLines = 1
        }

        fun bind(titleText: String?, categoryText: String?, imageUrl: String?) {
            title.text = titleText
            category.text = categoryText
            // GONE also removes the line's space, so a row with a null or empty category is
            // shorter than one with a category.
            category.visibility = if (categoryText.isNullOrEmpty()) View.GONE else View.VISIBLE
            // A recycled holder would otherwise keep the previous item's picture while the new one
            // loads, or for good when the new URL is null or empty.
            image.setImageDrawable(null)
            imageUrl?.takeIf { it.isNotEmpty() }?.let { image.loadCroppedImage(it) }
        }
    }

    /**
     * Inner so that it can read the adapter's showCategoryField, clickListener and current items.
     */
    private inner class PlayProgramDelegate : AdapterDelegate<List<Any>>() {
        override fun isForViewType(items: List<Any>, position: Int) = items[position] is PlayMetaData

        override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = ProgramViewHolder(parent)

        override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
            val program = items[position] as PlayMetaData
            (holder as ProgramViewHolder).bind(
                program.title,
                if (showCategoryField) program.playCategoriesShort else null,
                program.portraitImageIfAvailable?.url
            )
            // The position is read at tap time because the async differ may have changed the list
            // since this bind; NO_POSITION means the holder is not bound to a position at that
            // moment.
            holder.itemView.setOnClickListener {
                val index = holder.bindingAdapterPosition
                if (index != RecyclerView.NO_POSITION) {
                    // getOrNull and the safe cast drop the tap if the list has shrunk or that
                    // position now holds a card.
                    val current = this@ProgramAdapter.items.getOrNull(index) as? PlayMetaData
                    if (current != null) clickListener?.onProgramClick(current, index)
                }
            }
        }
    }

    private class ProgramCardDelegate : AdapterDelegate<List<Any>>() {
        override fun isForViewType(items: List<Any>, position: Int) = items[position] is ProgramCard2

        override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = ProgramViewHolder(parent)

        override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
            // Prefers portraitImage and falls back to image when portraitImage is null.
            val card = items[position] as ProgramCard2
            (holder as ProgramViewHolder).bind(card.title, card.programType, (card.portraitImage ?: card.image)?.url)
            // The lambda captures this card, so a tap runs the handler of the card last bound to
            // this holder.
            holder.itemView.setOnClickListener { card.onClick() }
        }
    }

    companion object {
        /**
         * The two sizes give the poster image a 2:3 width-to-height ratio.
         */
        private const val IMAGE_WIDTH_DP = 120
        private const val IMAGE_HEIGHT_DP = 180
    }
}
