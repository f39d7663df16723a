/*
 * Shows one country row, a name beside a switch, with its views bound by ButterKnife when the
 * holder is created. Each bind writes the item's name and selection state into the views, then
 * turns the user's toggles into select or unselect callbacks that receive the country name.
 */
package com.torlatra.app.filters.countries.ui

import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.torlatra.app.R

import fi.CountryItem

class CountryItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    @BindView(R.id.name_text_view)
    lateinit var nameTextView: TextView

    @BindView(R.id.toggle_button)
    lateinit var toggleButton: SwitchCompat

    init {
        ButterKnife.bind(this, itemView)
    }

    fun bind(country: CountryItem, select: (String) -> Unit, unselect: (String) -> Unit) {
        val name = country.name
        val isSelected = country.isSelected
        nameTextView.text = name
        // Detach the listener so restoring the state does not report a change
        toggleButton.setOnCheckedChangeListener(null)
        toggleButton.isChecked = isSelected
        // The lambda captures the name from this bind call, so a recycled holder reports only for
        // the item it was most recently bound to.
        toggleButton.setOnCheckedChangeListener { button, isChecked ->
            if (isChecked) {
                select.invoke(name)
            } else {
                unselect.invoke(name)
            }
        }
    }
}
