/*
 * Shows one program card in a carousel row. Butterknife binds the view fields once, when the
 * holder is made, and bind fills them from a ProgramModel each time the row is reused. The click
 * goes to the image only, and the rating and description are split over two text views.
 */
package com.torlatra.app.channellisting.ui.providercarousel

import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import carousel.ProgramModel
import com.google.android.material.imageview.ShapeableImageView
import com.torlatra.app.AppContext
import com.torlatra.app.Strings
import com.torlatra.app.ViewIds
import com.torlatra.app.ui.widgets.TextViewPlus
import images.ImageLoader

class ProgramItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    @BindView(ViewIds.programImage)
    lateinit var programImage: ShapeableImageView
    @BindView(ViewIds.programName)
    lateinit var programName: TextView
    @BindView(ViewIds.programDescription)
    lateinit var programDescription: TextView
    @BindView(ViewIds.imdbRating)
    lateinit var imdbRating: TextViewPlus
    @BindView(ViewIds.programCard)
    lateinit var programCard: CardView

    /**
     * Sets the lateinit view fields from itemView; bind reads them, so they must be set before its
     * first call.
     */
    init {
        ButterKnife.bind(this, itemView)
    }

    /**
     * The callback gets the program's id and then its name. The description always starts with the
     * year, and the genres, joined by commas, follow only when there are any.
     */
    fun bind(program: ProgramModel, onProgramClicked: (String, String) -> Unit) {
        programImage.setOnClickListener { onProgramClicked(program.id, program.name) }
        programName.text = program.name

        val descriptionParts = mutableListOf<String>()
        descriptionParts.add(program.year.toString())
        if (program.genres.isNotEmpty()) {
            descriptionParts.add(program.genres.joinToString(", "))
        }

        // Separates the rating from the description text that follows it
        var separator = ""
        // Cleared first, because a reused holder may still show the previous program's rating when
        // this one has none.
        imdbRating.text = ""
        program.rating?.let {
            val text = "$it ${AppContext.Companion.getContext().getString(Strings.imdbLabel)}"
            if (descriptionParts.isNotEmpty()) separator = ", "
            imdbRating.text = text
        }
        // Example: rating 7.5, year 2020 and genres Drama and Crime give imdbRating "7.5 " plus
        // the label, and a description of ", 2020, Drama, Crime". With no rating the description
        // is "2020, Drama, Crime".
        programDescription.text = separator + descriptionParts.joinToString(", ")

        ImageLoader.displayImage(programImage, program.imageUrl)
    }
}
