/*
 * Renders one row of a JSON tree preview: an optional expand icon, indentation text, a key and a
 * value, all hidden until filled. Callers fill it through setKey, setValue, showObjectBrackets or
 * setValueArraySizeStyle, which colour the text by kind and highlight the current search phrase,
 * and they attach nested rows with addChildView. Expansion is driven by a click listener set with
 * setHandler; expand and collapse write the wanted state into the view tag and then fire that
 * listener. The key, value and phrase are kept in fields so a later change of search selection can
 * redraw the same text.
 */
package com.oblera.pulse.unicorn.android.ui.custom.jsonpreview

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.oblera.pulse.unicorn.android.ui.custom.jsonpreview.search.JsonSearchable
import com.oblera.pulse.unicorn.android.ui.extensions.setTextAndHighlightSearchPhrase

import resources.R

class JsonElementView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), JsonSearchable {

    /**
     * Boolean markers that expand and collapse write into the view tag just before the click
     * listener is fired.
     */
    companion object {
        private const val ELEMENT_COLLAPSED = false
        private const val ELEMENT_EXPANDED = true
    }

    /**
     * Last phrase and texts given to setKey, setValue or showObjectBrackets;
     * updateSelectedSearchPhraseVisuals redraws from these fields rather than from the TextViews.
     */
    private var searchPhrase: String = ""
    private var jsonKey: String = ""
    private var jsonValue: String = ""

    init {
        initViews()
    }

    /**
     * Every part of the inflated row starts hidden or transparent, so a row shows only what the
     * setters later turn on.
     */
    private fun initViews() {
        orientation = VERTICAL

        LayoutInflater.from(context).inflate(R.layout.view_json_preview_element, this, true)

        findViewById<LinearLayout>(R.id.journalElementLayout).setBackgroundColor(Color.TRANSPARENT)
        findViewById<ImageView>(R.id.journalElementIcon).visibility = GONE
        findViewById<TextView>(R.id.jsonPreviewElementKey).visibility = GONE
        findViewById<TextView>(R.id.jsonPreviewElementValue).visibility = GONE
    }

    fun addChildView(child: View) {
        // Keeps the child's own layout params when it has them, otherwise uses this LinearLayout's
        // defaults; index -1 appends it after existing children, and addViewInLayout adds it
        // without requesting a new layout pass.
        val params = child.layoutParams ?: generateDefaultLayoutParams()
            ?: throw IllegalArgumentException("generateDefaultLayoutParams() cannot return null")
        this.addViewInLayout(child, -1, params)
    }

    fun clearHandler() {
        // Swaps in an empty listener, so later expand or collapse calls still set the tag and
        // click, but nothing else happens.
        setOnClickListener { }
    }

    fun collapse() {
        // The tag is set before callOnClick so the listener runs with the requested state already
        // stored; callOnClick does nothing when no listener was set.
        tag = ELEMENT_COLLAPSED
        callOnClick()
    }

    fun expand() {
        tag = ELEMENT_EXPANDED
        callOnClick()
    }

    /**
     * Reads the text currently shown, not the stored jsonKey field.
     */
    fun getKey(): String {
        return findViewById<TextView>(R.id.jsonPreviewElementKey).text.toString()
    }

    fun getValue(): String {
        return findViewById<TextView>(R.id.jsonPreviewElementValue).text.toString()
    }

    fun hideIcon() {
        // INVISIBLE, unlike the GONE used in initViews, keeps the icon's space, so the row stays
        // aligned with rows that show an icon.
        findViewById<ImageView>(R.id.journalElementIcon).visibility = INVISIBLE
    }

    fun hideValue() {
        findViewById<TextView>(R.id.jsonPreviewElementValue).visibility = GONE
    }

    override fun matchedSearchPhrase(searchPhrase: String): View? {
        // Case-sensitive substring test on the displayed value and key; a match in either one
        // counts.
        var phrasePresent = findViewById<TextView>(R.id.jsonPreviewElementValue).text.toString()
            .contains(searchPhrase)
        phrasePresent =
            phrasePresent or findViewById<TextView>(R.id.jsonPreviewElementKey).text.toString()
                .contains(searchPhrase)

        // Returns the row itself on a match so callers can collect it, or null otherwise.
        return if (phrasePresent) {
            this
        } else {
            null
        }
    }

    fun setHandler(listener: View.OnClickListener) {
        setOnClickListener(listener)
    }

    fun setHierarchySpacing(hierarchySpacing: String) {
        findViewById<TextView>(R.id.jsonPreviewElementHierarchySpacing).text = hierarchySpacing
    }

    fun setKey(key: String, searchPhrase: String) {
        this.searchPhrase = searchPhrase
        this.jsonKey = key

        findViewById<TextView>(R.id.jsonPreviewElementKey).apply {
            JsonElementTextColorHelper.setKeyTextColor(this)
            setTextAndHighlightSearchPhrase(key, searchPhrase)
            visibility = VISIBLE
        }
    }

    fun setValue(value: Any, searchPhrase: String) {
        // Kept in string form for later redraws; for the number 42 this stores "42".
        this.searchPhrase = searchPhrase
        this.jsonValue = value.toString()

        findViewById<TextView>(R.id.jsonPreviewElementValue).apply {
            visibility = VISIBLE
            // Colour is chosen by runtime type: "a" is String, true is Boolean, 42 or 1.5 is
            // Number; any other type gets the null colour.
            when (value) {
                is String -> JsonElementTextColorHelper.setStringTextColor(this)
                is Boolean -> JsonElementTextColorHelper.setBoolTextColor(this)
                is Number -> JsonElementTextColorHelper.setNumberTextColor(this)
                else -> JsonElementTextColorHelper.setNullTextColor(this)
            }

            setTextAndHighlightSearchPhrase(value.toString(), searchPhrase)
        }
    }

    /**
     * Only shows the value and sets the array colour; the text and the stored jsonValue stay as
     * they were.
     */
    fun setValueArraySizeStyle() {
        findViewById<TextView>(R.id.jsonPreviewElementValue)
            .apply {
                visibility = VISIBLE
                JsonElementTextColorHelper.setArrayTextColor(this)
            }
    }

    fun showIcon(canExpand: Boolean) {
        findViewById<ImageView>(R.id.journalElementIcon)
            .apply {
                visibility = VISIBLE
                // canExpand true picks the forward arrow, false the down arrow.
                setImageResource(if (canExpand) R.drawable.ic_arrow_forward_24_px else R.drawable.ic_arrow_forward_down_24_px)
            }
    }

    fun showObjectBrackets(bracketsString: String, searchPhrase: String) {
        this.searchPhrase = searchPhrase
        // Stored as the value so a selection redraw repaints the bracket text too.
        this.jsonValue = bracketsString

        findViewById<TextView>(R.id.jsonPreviewElementValue)
            .apply {
                visibility = VISIBLE
                JsonElementTextColorHelper.setObjectTextColor(this)
                setTextAndHighlightSearchPhrase(bracketsString, searchPhrase)
            }
    }

    /**
     * Repaints key and value from the stored fields, passing the selection flag through to the
     * highlight.
     */
    fun updateSelectedSearchPhraseVisuals(isSelectActive: Boolean) {
        findViewById<TextView>(R.id.jsonPreviewElementKey).setTextAndHighlightSearchPhrase(
            jsonKey,
            searchPhrase,
            isSelectActive
        )
        findViewById<TextView>(R.id.jsonPreviewElementValue).setTextAndHighlightSearchPhrase(
            jsonValue, searchPhrase, isSelectActive
        )
    }
}
