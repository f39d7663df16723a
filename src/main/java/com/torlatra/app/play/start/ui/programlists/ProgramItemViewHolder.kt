/*
 * Fills one program card in a horizontal list: title, a resized poster image, an optional rating,
 * the provider chips, and a tap handler. The constructor binds the views once. bind then runs each
 * time RecyclerView hands this holder a new program, so every visible state is set explicitly to
 * avoid leftovers from the previously shown program. Taps pass the program id together with the
 * list title given by the caller.
 */
package com.torlatra.app.play.start.ui.programlists

import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.torlatra.app.ViewIds
import butterknife.ButterKnife
import com.torlatra.app.Dimens
import com.torlatra.app.common.ui.DynamicChipsLayout
import eg.PlayProviderChip
import fl.Program2
import jh.getDimension
import app.extensions.loadImage

class ProgramItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    @BindView(ViewIds.image)
    lateinit var image: ImageView

    @BindView(ViewIds.layout)
    lateinit var layout: RelativeLayout

    @BindView(ViewIds.name)
    lateinit var name: TextView

    @BindView(ViewIds.imdbRating)
    lateinit var imdbRating: TextView

    @BindView(ViewIds.imdb)
    lateinit var imdb: TextView

    @BindView(ViewIds.ratingBar)
    lateinit var ratingBar: RatingBar

    @BindView(ViewIds.reviewDescription)
    lateinit var reviewDescription: TextView

    @BindView(ViewIds.bradeVik)
    lateinit var bradeVik: DynamicChipsLayout

    init {
        ButterKnife.bind(this, itemView)
    }

    fun bind(
        program: Program2,
        programClick: (id: String, listTitle: String, programTitle: String) -> Unit,
        listTitle: String
    ) {
        name.text = program.title

        val imageWidth = itemView.getDimension(Dimens.programImageWidth)
        val imageHeight = itemView.getDimension(Dimens.programImageHeight)

        // The poster size is sent as query parameters. For example, a width of 120 and a height of
        // 180 produce "?quality=50&width=120&height=180" appended to imageUrl.
        image.loadImage("${program.imageUrl}?quality=50&width=$imageWidth&height=$imageHeight")

        // Both branches set visibility because the view may be recycled. A rating of 7.5 shows
        // "7.5" with its label, while 0.0 or a negative rating hides both.
        if(program.rating>0.0){
            imdbRating.text = program.rating.toString()
            imdbRating.visibility = View.VISIBLE
            imdb.visibility = View.VISIBLE
        } else{
            imdbRating.visibility = View.GONE
            imdb.visibility = View.GONE
        }


        // These two views are hidden on every bind, whatever the program holds.
        ratingBar.visibility = View.GONE
        reviewDescription.visibility = View.GONE

        // Each provider entry is turned into a chip holding its name and url. An empty list passes
        // no chips.
        bradeVik.setChips((program.bradeVik.map { PlayProviderChip(it.name, it.url) }))

        layout.setOnClickListener {
            programClick(program.id, listTitle, program.title)
        }
    }
}
