/*
 * Fills one program row of a recycler list from a Program and forwards taps on it to two callbacks
 * supplied by the caller. The child views are looked up once, when the holder is created, and each
 * bind call overwrites them. That overwrite matters because holders are reused for different
 * programs. The image is requested with size and quality parameters appended to the program's
 * image address, and the rating bar and review text are hidden on every bind.
 */
package com.torlatra.app.play.start.ui

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.torlatra.app.ViewIds
import butterknife.ButterKnife
import com.torlatra.app.Dimens
import com.torlatra.app.Strings
import com.torlatra.app.common.ui.DynamicChipsLayout
import chips.PlayProviderChip
import programs.Program
import images.ImageLoader
import java.util.Locale

class FilteredProgramItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    @BindView(ViewIds.image)
    lateinit var image: ImageView

    @BindView(ViewIds.favourite)
    lateinit var favourite: ImageView

    @BindView(ViewIds.name)
    lateinit var name: TextView

    @BindView(ViewIds.ratingBar)
    lateinit var ratingBar: RatingBar

    @BindView(ViewIds.description)
    lateinit var description: TextView

    @BindView(ViewIds.reviewDescription)
    lateinit var reviewDescription: TextView

    @BindView(ViewIds.bradeVik)
    lateinit var bradeVik: DynamicChipsLayout

    @BindView(ViewIds.layout)
    lateinit var layout: ConstraintLayout

    @BindView(ViewIds.imdbRating)
    lateinit var imdbRating: TextView

    init {
        // Must run before bind touches any lateinit view field, which would otherwise throw
        // UninitializedPropertyAccessException.
        ButterKnife.bind(this, itemView)
    }

    @SuppressLint("SetTextI18n")
    fun bind(
        program: Program,
        moreOptionsClicked: () -> Unit,
        programClick: (slugV2: String, season: String, slug: String) -> Unit
    ) {
        // Only the title, description, chips and click handlers are set on every bind. The IMDb
        // text shows a value only when the rating is positive.
        name.text = program.title
        // Both sizes are resolved against this item view and sent as query parameters, so the
        // request is sized for the row.
        val width = ImageLoader.getDimension(itemView, Dimens.programImageWidth)
        val height = ImageLoader.getDimension(itemView, Dimens.programImageHeight)
        // For a width of 300 and a height of 170 this yields
        // "<imageUrl>?quality=50&width=300&height=170". The parameters are joined with "?", so
        // imageUrl is expected to carry no query of its own.
        val url = "${program.imageUrl}?quality=50&width=$width&height=$height"
        ImageLoader.loadImage(image, url)
        if (program.imdbRating > 0) {
            // Locale.US keeps a dot as the decimal separator on any device, so a rating of 7.84
            // shows as "7.8" followed by the label.
            imdbRating.text =
                "${String.format(Locale.US, "%.1f", program.imdbRating)} ${itemView.context.getString(Strings.imdbLabel)}"
        } else {
            // Clearing is required because a recycled holder would otherwise keep the previous
            // program's rating text.
            imdbRating.text = ""
        }
        description.text = program.description
        ratingBar.isVisible = false
        reviewDescription.isVisible = false
        bradeVik.setChips(program.bradeVik.map { PlayProviderChip(it.name, it.url) })

        favourite.setOnClickListener {
            moreOptionsClicked()
        }
        layout.setOnClickListener {
            // The season argument is always empty, and the title is passed in the callback's slug
            // position.
            programClick(program.slugV2, "", program.title)
        }
    }
}
