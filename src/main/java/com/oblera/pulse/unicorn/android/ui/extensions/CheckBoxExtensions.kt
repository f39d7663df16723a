/*
 * Tints the check box's button with the component tint color, applied as one color for every
 * state.
 */
package com.oblera.pulse.unicorn.android.ui.extensions

import android.content.res.ColorStateList
import android.widget.CheckBox
import androidx.core.content.ContextCompat

import res.ColorIds

fun CheckBox.setupComponentStyle() {
    buttonTintList = ColorStateList.valueOf(
        ContextCompat.getColor(context, ColorIds.componentTint)
    )
}
