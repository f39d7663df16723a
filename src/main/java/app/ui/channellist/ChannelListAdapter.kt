/*
 * Builds each program card in code, without a layout file. ListAdapter's DiffUtil callback decides
 * which cards change when a new list is submitted: cards match by id and are redrawn when the
 * ProgramCard2 values are no longer equal.
 */
package app.ui.channellist

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.extensions.loadCroppedImage
import app.ui.model.ProgramCard2

/**
 * The horizontal row of a play provider's programs under a channel's schedule: each card shows the
 * program's portrait image and title, and a tap hands its id, slug and title to onProgramClicked.
 */
class ChannelListAdapter(
    private val onProgramClicked: (String, String, String) -> Unit
) : ListAdapter<ProgramCard2, ChannelListAdapter.ProgramHolder>(DIFF) {

    /**
     * Keeps the card's views so that binding needs no view lookups.
     */
    class ProgramHolder(val root: LinearLayout, val image: ImageView, val title: TextView) : RecyclerView.ViewHolder(root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProgramHolder {
        val context = parent.context
        val density = context.resources.displayMetrics.density
        /**
         * Card width is 120 dp in pixels, and the image is one and a half times as tall. For
         * example, density 2.0 gives 240 by 360 px, a 2:3 portrait frame.
         */
        val width = (120 * density).toInt()
        val image = ImageView(context).apply {
            layoutParams = LinearLayout.LayoutParams(width, (width * 3) / 2)
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        val title = TextView(context).apply { maxLines = 2 }
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // The card keeps the fixed width, its height wraps the image and the two-line title,
            // and the 8 dp end margin separates neighbouring cards.
            layoutParams = RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                marginEnd = (8 * density).toInt()
            }
            addView(image)
            addView(title)
        }
        return ProgramHolder(root, image, title)
    }

    override fun onBindViewHolder(holder: ProgramHolder, position: Int) {
        val program = getItem(position)
        holder.title.text = program.title
        // Clearing first stops a recycled card from showing the previous program's picture while
        // the new one loads, or when no non-empty URL exists.
        holder.image.setImageDrawable(null)
        (program.portraitImage ?: program.image)?.url?.takeIf { it.isNotEmpty() }?.let { holder.image.loadCroppedImage(it) }
        holder.root.setOnClickListener {
            // programId is used when it is not null and id otherwise; either is turned into a
            // string.
            onProgramClicked((program.programId ?: program.id).toString(), program.slug, program.title)
        }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<ProgramCard2>() {
            // The same id means the same card. Any other difference in the card, checked with ==,
            // only triggers a rebind.
            override fun areItemsTheSame(oldItem: ProgramCard2, newItem: ProgramCard2) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: ProgramCard2, newItem: ProgramCard2) = oldItem == newItem
        }
    }
}
