/*
 * Sets a text view's text with every occurrence of the search phrase shown in the highlight text
 * color, using the selected background color instead of the normal one when selectedSearch is
 * true.
 */
package com.oblera.pulse.unicorn.android.ui.extensions

import android.text.Spannable
import android.text.SpannableString
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.core.content.ContextCompat

import res.ColorIds

fun TextView.setTextAndHighlightSearchPhrase(
    text: String,
    searchPhrase: String,
    selectedSearch: Boolean = false
) {

    val originalText = SpannableString(text)

    // This first search only decides whether the loop runs at all.
    var index = text.indexOf(searchPhrase, 0)
    var counter = 0

    while (counter < text.length && index != -1) {

        // The search restarts at counter, so overlapping matches are found: in "aaa" with phrase
        // "aa", it marks 0 to 2 and then 1 to 3.
        index = text.indexOf(searchPhrase, counter)

        if (index != -1) {
            originalText.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, ColorIds.searchHighlightText)),
                index,
                index + searchPhrase.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            originalText.setSpan(
                BackgroundColorSpan(
                    ContextCompat.getColor(
                        context,
                        if (selectedSearch) ColorIds.selectedSearchHighlightBackground else ColorIds.searchHighlightBackground
                    )
                ),
                index,
                index + searchPhrase.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else {
            break
        }

        // Moving one past the match start is what allows overlaps; with an empty phrase, indexOf
        // returns counter itself, so the loop stops only when counter reaches the text length.
        counter = index + 1

    }

    this.setText(originalText)
}
