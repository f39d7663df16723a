/*
 * Binds one program row: its name, a sized image, the rating text, the description, provider chips
 * and a click on the whole row. ButterKnife fills the fields in init. Each call to bind then
 * overwrites every view it touches, so a recycled holder can be bound again.
 */
package com.torlatra.app.collections.programlist.ui

import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import chips.PlayProviderChip
import com.torlatra.app.Dimens
import com.torlatra.app.Strings
import com.torlatra.app.ViewIds
import com.torlatra.app.common.ui.DynamicChipsLayout
import images.ImageLoader
import programmodels.ProgramItemUiModel
import java.util.Locale

class ProgramListItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    @BindView(ViewIds.name)
    lateinit var name: TextView
    @BindView(ViewIds.description)
    lateinit var description: TextView
    @BindView(ViewIds.favourite)
    lateinit var favourite: ImageView
    @BindView(ViewIds.image)
    lateinit var image: ImageView
    @BindView(ViewIds.reviewDescription)
    lateinit var reviewDescription: TextView
    @BindView(ViewIds.ratingBar)
    lateinit var ratingBar: RatingBar
    @BindView(ViewIds.layout)
    lateinit var layout: ConstraintLayout
    @BindView(ViewIds.bradeVik)
    lateinit var bradeVik: DynamicChipsLayout
    @BindView(ViewIds.imdbRating)
    lateinit var imdbRating: TextView


    init {
        ButterKnife.bind(this, itemView)
    }

    fun bind(program: ProgramItemUiModel, programClick: () -> Unit) {
        name.text = program.name
        val width = ImageLoader.getDimension(itemView, Dimens.programImageWidth)
        val height = ImageLoader.getDimension(itemView, Dimens.programImageHeight)
        // ImageLoader reads the width and height from the Dimens resources, and they are added to
        // the image URL as query parameters, with quality fixed at 50.
        ImageLoader.loadImage(image, "${program.imageUrl}?quality=50&width=$width&height=$height")

        // A rating of 0 or below counts as no rating and clears the IMDb text.
        if (program.rating > 0) {
            // Locale.US keeps a dot as the decimal separator, so a rating of 7.46 becomes "7.5",
            // followed by a space and the imdbLabel string.
            val ratingNumber = String.format(Locale.US, "%.1f", program.rating)
            imdbRating.text = ratingNumber + " " + itemView.context.getString(Strings.imdbLabel)
        } else {
            imdbRating.text = ""
        }
        description.text = program.description
        // The rating bar and the review text are hidden on every bind, whatever the program holds.
        ratingBar.visibility = View.GONE
        reviewDescription.visibility = View.GONE

        // Each chip model maps to a PlayProviderChip with its name and image URL, and setChips
        // receives them in the same order.
        val list = program.chips.map { PlayProviderChip(it.name, it.imageUrl) }
        bradeVik.setChips(list)
        favourite.setOnClickListener { }
        // A click anywhere on layout calls programClick.
        layout.setOnClickListener { programClick() }
    }
}
