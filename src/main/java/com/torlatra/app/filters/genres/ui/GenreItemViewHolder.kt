/*
 * Shows one genre group row, a name and a switch, with views bound by ButterKnife when the holder
 * is created. Binding copies the option's name and selection into the views, then forwards each
 * user toggle to the select or unselect callback with that name.
 */
package com.torlatra.app.filters.genres.ui

import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.torlatra.app.R

import ni.GenreFilterOption

class GenreItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    @BindView(R.id.name_text_view)
    lateinit var nameTextView: TextView

    @BindView(R.id.toggle_button)
    lateinit var toggleButton: SwitchCompat

    init {
        ButterKnife.bind(this, itemView)
    }

    fun bind(genreGroup: GenreFilterOption, select: (String) -> Unit,  unselect: (String) -> Unit) {
        val name = genreGroup.name
        val isSelected = genreGroup.isSelected
        nameTextView.text = name
        // Detach the listener so restoring the state does not report a change
        toggleButton.setOnCheckedChangeListener(null)
        toggleButton.isChecked = isSelected
        // The listener is attached only after the state is restored, so a later toggle by the user
        // reports the genre name bound in this call.
        toggleButton.setOnCheckedChangeListener{ button, isChecked ->
            if (isChecked) {
                select.invoke(name)
            } else {
                unselect.invoke(name)
            }
        }
    }
}
