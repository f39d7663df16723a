/*
 * Tints the search view's magnifier icon and close button with the component tint color, the same
 * color the check box styling uses, finding both icons by id inside the view.
 */
package com.oblera.pulse.unicorn.android.ui.extensions

import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat

import res.ColorIds

import widgets.SearchViewIds

fun SearchView.setupComponentStyle() {
    findViewById<ImageView>(SearchViewIds.searchMagIcon).setColorFilter(
        ContextCompat.getColor(
            context, ColorIds.componentTint
        )
    )

    findViewById<ImageView>(SearchViewIds.searchCloseButton).setColorFilter(
        ContextCompat.getColor(
            context, ColorIds.componentTint
        )
    )
}
