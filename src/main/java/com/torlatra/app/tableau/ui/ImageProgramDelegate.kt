/*
 * Displays ProgramItem entries of a RecyclerView list as image rows. a reports whether the entry
 * at a position is a ProgramItem, c inflates the program image layout into an ImageProgramHolder,
 * and b casts the entry and holder and calls bind. The holder binds its portrait and name views
 * through ButterKnife when it is built. Each bind then sets the name, builds a sized portrait URL
 * for the g_2 chain that targets the portrait view, and routes row clicks to the item's onClick.
 */
package com.torlatra.app.tableau.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.torlatra.app.AppLog
import com.torlatra.app.Dimens
import com.torlatra.app.LayoutIds
import com.torlatra.app.ViewIds

import extensions.dimension
import extensions.logTag

import i5.g_2

import items.ListItem

import mc.d_2

import model.ProgramItem

import p5.b_2

class ImageProgramDelegate : d_2<List<ListItem>>() {

    /**
     * An index outside the list throws here; b casts the same entry to ProgramItem without
     * checking it.
     */
    override fun a(
            items: List<ListItem>,
            position: Int
    ): Boolean = items[position] is ProgramItem

    override fun c(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView adds the holder's view to the parent itself.
        val view = inflater.inflate(LayoutIds.programImageItem, parent, false)
        return ImageProgramHolder(view)
    }

    override fun b(
            items: List<ListItem>,
            i: Int,
            viewHolder: RecyclerView.ViewHolder,
            payloads: MutableList<Any>
    ) {
        // payloads are ignored, so every call does a full bind.
        val programItem = items[i] as ProgramItem
        (viewHolder as ImageProgramHolder).bind(programItem)
    }

    class ImageProgramHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(ViewIds.imageProgramPortrait) lateinit var portraitImage: ImageView
        @BindView(ViewIds.imageProgramName) lateinit var name: TextView

        init {
            // This must run before bind reads portraitImage or name, because those lateinit fields
            // throw if they are read unset.
            ButterKnife.bind(this, itemView)
        }

        private fun onItemClick(item: ProgramItem, ignoredView: View) {
            item.onClick.invoke()
        }

        fun bind(item: ProgramItem) {

            name.text = item.name

            val portraitWidth = dimension(portraitImage, Dimens.portraitImageWidth)
            // The query is appended after "?"; if the dimension comes back as 240, the URL becomes
            // the image URL followed by ?forceFit=1&quality=50&width=240.
            val portraitImageUrl = item.imageUrl + "?forceFit=1&quality=50&width=$portraitWidth"
            AppLog.debug(logTag(this), "portraitImageUrl = $portraitImageUrl")

            // Load the portrait image into the view
            g_2.w(portraitImage.context)
                    .t(portraitImageUrl)
                    .H()
                    .k(b_2.ALL)
                    .q(portraitImage)

            // The listener is replaced on every bind, so a recycled holder invokes the onClick of
            // the item it last showed.
            itemView.setOnClickListener { onItemClick(item, it) }
        }
    }
}
