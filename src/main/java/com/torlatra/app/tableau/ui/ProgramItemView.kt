/*
 * Shows one program card as a horizontal row with its title, a film marker, a favourite marker and
 * an optional IMDb rating. bindProgram fills these from a ProgramCard2, and a click calls the
 * card's onClick.
 */
package com.torlatra.app.tableau.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.ui.binding.ThumbnailCardBinding
import app.ui.model.ProgramCard2

class ProgramItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?= null,
    defStyleAttr: Int = 0
) : LinearLayout(context,attrs,defStyleAttr) {
    private val binding: ThumbnailCardBinding = ThumbnailCardBinding.inflate(
        LayoutInflater.from(context),
        this
    )
    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }
    fun bindProgram(program: ProgramCard2) {
        binding.subtitleText.text = program.title

        // Exact, case-sensitive match, so only "Film" shows the avatar and any other value hides
        // it.
        binding.avatar.visibility = if (program.programType == "Film") {
            VISIBLE
        } else {
            GONE
        }

        binding.cover.visibility = if (program.isFavourite) {
            VISIBLE
        } else {
            GONE
        }

        val rating= program.imdb?.rating

        // A null, zero or negative rating hides the caption. A rating of 8.1F shows as "8.1".
        if (rating != null && rating > 0F) {
           binding.captionText.text = rating.toString()
           binding.captionText.visibility = VISIBLE
        } else {
           binding.captionText.visibility = GONE
        }

        // Each bind replaces the listener, which captures the latest program.
        setOnClickListener { v -> onItemClick(program, v) }
    }

    private fun onItemClick(program: ProgramCard2, v: View) {
        program.onClick()
    }

    companion object
}
