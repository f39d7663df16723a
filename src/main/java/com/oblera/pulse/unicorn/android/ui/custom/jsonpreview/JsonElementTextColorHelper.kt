/*
 * Colours a JSON preview TextView by the kind of text it holds, with each helper setting a text
 * colour from a colour resource and then a background. Only arrays get a drawable background.
 * Every other kind resets the background to transparent, so a reused view does not keep an array's
 * background.
 */
package com.oblera.pulse.unicorn.android.ui.custom.jsonpreview

import android.graphics.Color
import android.widget.TextView

import androidx.core.content.ContextCompat

import resources.ColorIds
import resources.DrawableIds

internal class JsonElementTextColorHelper {
    companion object {
        fun setArrayTextColor(textView: TextView) {
            textView.setTextColor(ContextCompat.getColor(textView.context, ColorIds.jsonArray))
            textView.setBackgroundResource(DrawableIds.jsonArrayBackground)
        }

        fun setBoolTextColor(textView: TextView) {
            textView.setTextColor(ContextCompat.getColor(textView.context, ColorIds.jsonBoolean))
            textView.setBackgroundColor(Color.TRANSPARENT)
        }

        fun setKeyTextColor(textView: TextView) {
            textView.setTextColor(ContextCompat.getColor(textView.context, ColorIds.jsonKey))
            textView.setBackgroundColor(Color.TRANSPARENT)
        }

        fun setNullTextColor(textView: TextView) {
            textView.setTextColor(ContextCompat.getColor(textView.context, ColorIds.jsonNull))
            textView.setBackgroundColor(Color.TRANSPARENT)
        }

        fun setNumberTextColor(textView: TextView) {
            textView.setTextColor(ContextCompat.getColor(textView.context, ColorIds.jsonNumber))
            textView.setBackgroundColor(Color.TRANSPARENT)
        }

        /**
         * Object text uses the key colour resource rather than one of its own, so it looks the
         * same as keys.
         */
        fun setObjectTextColor(textView: TextView) {
            textView.setTextColor(ContextCompat.getColor(textView.context, ColorIds.jsonKey))
            textView.setBackgroundColor(Color.TRANSPARENT)
        }

        fun setStringTextColor(textView: TextView) {
            textView.setTextColor(ContextCompat.getColor(textView.context, ColorIds.jsonString))
            textView.setBackgroundColor(Color.TRANSPARENT)
        }
    }
}
