/*
 * A search bar that steps through matched JSON element views, shows the current position as
 * "n/total" and highlights and scrolls to the selected match. setData replaces the results, resets
 * the selection to the first match and refreshes the text, buttons, highlight and scroll. The next
 * and previous buttons move selectedSearchResultIndex, remember the old index in
 * previousSearchResultIndex and then call goToSelectedSearchResult, so only those two elements get
 * their highlight changed. setJsonPreviewView must be called before any scroll runs, which happens
 * in setData with results or in navigation.
 */
package com.oblera.pulse.unicorn.android.ui.custom.jsonpreview.search

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.oblera.pulse.unicorn.android.ui.custom.jsonpreview.JsonElementView
import com.oblera.pulse.unicorn.android.ui.custom.jsonpreview.JsonPreviewView

import res.LayoutIds
import res.StringIds
import res.ViewIds

class JsonPreviewSearch @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Owned copy of the results, cleared and refilled in setData, so later changes to the caller's
     * list don't reach it.
     */
    private val searchData = mutableListOf<JsonElementView>()
    private var selectedSearchResultIndex = 0
    private var previousSearchResultIndex = 0 //keep track of previous index to reset visuals only for one element
    /**
     * Read by the posted scroll; it throws if setJsonPreviewView has not been called first.
     */
    private lateinit var jsonPreviewView: JsonPreviewView


    init {
        LayoutInflater.from(context).inflate(LayoutIds.jsonPreviewSearch, this, true)
        initNavigationButtons()
        // Starts hidden until setData gets a non-empty phrase.
        visibility = GONE
    }

    private fun goToSelectedSearchResult() {
        updateVisualsForSelectedJsonElement()
        setCurrentSearchPositionText()
        // Indexes without a check; the navigation methods only call this after their bounds test
        // passes, so the list is non-empty.
        scrollToSelectedSearchResult(searchData[selectedSearchResultIndex])
    }

    private fun initNavigationButtons() {
        findViewById<ImageView>(ViewIds.nextSearchResultButton).setOnClickListener {
            navigateToNextSearchResult()
        }

        findViewById<ImageView>(ViewIds.prevSearchResultButton).setOnClickListener {
            navigateToPrevSearchResult()
        }
    }

    private fun navigateToNextSearchResult() {
        if (selectedSearchResultIndex + 1 < searchData.size) { //+1 because indexing starts from 0, where actual count from 1
            previousSearchResultIndex = selectedSearchResultIndex
            selectedSearchResultIndex += 1
            goToSelectedSearchResult()
        }
        // Runs even when the index did not move, so the buttons always match the current index.
        updateNavigationButtonsEnableState()
    }

    private fun navigateToPrevSearchResult() {
        if (selectedSearchResultIndex - 1 >= 0) {
            previousSearchResultIndex = selectedSearchResultIndex
            selectedSearchResultIndex -= 1
            goToSelectedSearchResult()
        }
        updateNavigationButtonsEnableState()
    }

    private fun scrollToSelectedSearchResult(jsonElementView: JsonElementView) {
        //below to scroll to selected search results element on main json preview
        jsonPreviewView.post {
            try {
                val rect = Rect()
                jsonElementView.getDrawingRect(rect)
                // Converts the element's own drawing rect into the preview's coordinates, so
                // rect.top is the vertical offset to scroll to; the horizontal position stays 0.
                jsonPreviewView.offsetDescendantRectToMyCoords(
                    jsonElementView,
                    rect
                )
                jsonPreviewView.smoothScrollTo(0, rect.top)
            } catch (e: Exception) {
            }
        }
    }

    private fun setCurrentSearchPositionText() {
        if (searchData.size > 0) {
            // For example, index 0 of 5 results shows "1/5".
            findViewById<TextView>(ViewIds.searchPositionText).text = ("${selectedSearchResultIndex + 1}/${searchData.size}") //+1 because indexing starts from 0, where actual count from 1
        } else {
            findViewById<TextView>(ViewIds.searchPositionText).text = context.getString(StringIds.noSearchResults)
        }
    }

    private fun setVisibilityBasedOnSearchPhrase(searchPhrase: String) {
        visibility = if (searchPhrase.isEmpty()) GONE else VISIBLE
    }

    private fun updateNavigationButtonsEnableState() {
        findViewById<ImageView>(ViewIds.prevSearchResultButton).isEnabled = selectedSearchResultIndex > 0
        // With an empty list size - 1 is -1, so next is disabled; with one result both buttons are
        // disabled.
        findViewById<ImageView>(ViewIds.nextSearchResultButton).isEnabled = selectedSearchResultIndex < searchData.size - 1
    }

    private fun updateVisualsForSelectedJsonElement() {
        if (searchData.isNotEmpty()) {
            searchData[selectedSearchResultIndex].updateSelectedSearchPhraseVisuals(true)
            // On the first display both indexes are 0, so only the selection is highlighted and
            // nothing is cleared.
            if (previousSearchResultIndex != selectedSearchResultIndex)
                searchData[previousSearchResultIndex].updateSelectedSearchPhraseVisuals(false)
        }
    }

    //takes the search results, resets the selection and updates own UI based on them
    fun setData(searchData: List<JsonElementView>, searchPhrase: String) {
        setVisibilityBasedOnSearchPhrase(searchPhrase)
        selectedSearchResultIndex = 0
        previousSearchResultIndex = 0

        this.searchData.clear()
        this.searchData.addAll(searchData)

        setCurrentSearchPositionText()
        updateNavigationButtonsEnableState()
        updateVisualsForSelectedJsonElement()

        if (searchData.isNotEmpty())
            // Uses the parameter, which holds the same contents as the copy.
            scrollToSelectedSearchResult(searchData[selectedSearchResultIndex])
    }

    fun setJsonPreviewView(jsonPreviewView: JsonPreviewView) {
        this.jsonPreviewView = jsonPreviewView
    }
}
