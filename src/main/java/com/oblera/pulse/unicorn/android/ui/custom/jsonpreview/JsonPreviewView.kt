/*
 * Shows a JSON document as an expandable tree inside a vertical scroll container. bindJson parses
 * the text into one top-level object or array and builds a root row whose JsonElementHandler
 * listener is fired once to expand it and then replaced with an empty one. setSearchPhrase
 * rebuilds that root, expands every row, collects each row whose key or value contains the phrase
 * in traversal order, and hands that list to the JsonPreviewSearch attached with
 * bindJsonPreviewSearch. That attachment must come before the first setSearchPhrase, since reading
 * the unset lateinit field throws.
 */
package com.oblera.pulse.unicorn.android.ui.custom.jsonpreview

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.core.widget.NestedScrollView

import com.oblera.pulse.unicorn.android.ui.custom.jsonpreview.search.JsonPreviewSearch

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener

class JsonPreviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Shown as the root row's key, chosen by whether the bound JSON is an object or an array.
         */
        private const val ROOT_ELEMENT_OBJECT = "{...}"
        private const val ROOT_ELEMENT_ARRAY = "[...]"
    }

    /**
     * At most one of these is non-null after bindJson; both are null when nothing usable was
     * bound.
     */
    private var jsonObject: JSONObject? = null
    private var jsonArray: JSONArray? = null

    /**
     * The single direct child of this scroll view; every row lives under it.
     */
    private lateinit var contentView: LinearLayout

    private var searchPhrase: String = ""

    /**
     * Reused between searches and cleared before each one.
     */
    private val searchMatchedViews = mutableListOf<JsonElementView>()
    private lateinit var jsonPreviewSearch: JsonPreviewSearch

    init {
        initView()
    }

    private fun clearEventJsonVariables() {
        jsonObject = null
        jsonArray = null
    }

    /**
     * Depth-first walk that expands or collapses each JsonElementView reached by firing its
     * listener. childCount is read after currentView has been clicked, so any rows its listener
     * adds are walked as well.
     */
    private fun clickAllViews(currentView: ViewGroup, expand: Boolean) {
        if (currentView is JsonElementView) {
            expandOrCollapseJsonElement(currentView, expand)
        }

        val childViews: Int = currentView.childCount
        for (index in 0 until childViews) {
            val view = currentView.getChildAt(index)
            if (currentView is JsonElementView) {
                expandOrCollapseJsonElement(currentView, expand)
            }

            if (view is ViewGroup) {
                clickAllViews(view, expand)
            }
        }
    }

    private fun collapseAll() {
        clickAllViews(contentView, false)
    }

    /**
     * If neither jsonObject nor jsonArray is set, the row is built but never added, and the tree
     * already shown stays.
     */
    private fun createRootJsonElementView(searchPhrase: String) {
        val context = context
        val rootJsonElementView = JsonElementView(context)
        with(rootJsonElementView) {
            showIcon(true)

            val rootElementString = getRootElementString()
            setKey(rootElementString, searchPhrase)

            // Both checks run, but bindJson sets at most one of the two fields, so at most one
            // handler is attached.
            if (jsonObject != null) {
                val handler = JsonElementHandler(context, jsonObject!!, this, 0, searchPhrase)
                setHandler(handler)

                prepareRootElement(rootJsonElementView)
            }

            if (jsonArray != null) {
                val handler = JsonElementHandler(context, jsonArray!!, this, 0, searchPhrase)
                setHandler(handler)

                prepareRootElement(rootJsonElementView)
            }
        }
    }

    private fun expandAll() {
        clickAllViews(contentView, true)
    }

    private fun expandOrCollapseJsonElement(
        jsonElement: JsonElementView,
        expand: Boolean
    ) {
        if (expand) {
            jsonElement.expand()
        } else {
            jsonElement.collapse()
        }
    }

    private fun getRootElementString(): String {
        return if (jsonObject != null) {
            ROOT_ELEMENT_OBJECT
        } else {
            ROOT_ELEMENT_ARRAY
        }
    }

    private fun initView() {
        contentView = LinearLayout(context)
        contentView.layoutParams =
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        contentView.orientation = LinearLayout.VERTICAL
        // NestedScrollView accepts a single direct child, so rows go into contentView rather than
        // into this view.
        this.addView(contentView)
    }

    // initial expanding
    private fun prepareRootElement(rootJsonElementView: JsonElementView) {
        // Fires the handler once while it is still attached, then drops the old tree, adds the
        // root and clears the handler, so later expandAll or collapseAll clicks leave the root as
        // it is.
        rootJsonElementView.expand()
        contentView.removeAllViews()
        contentView.addView(rootJsonElementView)
        rootJsonElementView.clearHandler()
    }

    private fun searchViewsMatchingSearchPhrase(
        currentView: ViewGroup,
        searchPhrase: String
    ) {
        if (currentView is JsonElementView) {
            if (currentView.matchedSearchPhrase(searchPhrase) != null) {
                searchMatchedViews.add(currentView)
            }
        }

        val childViews: Int = currentView.childCount
        for (index in 0 until childViews) {
            val view = currentView.getChildAt(index)
            // Same per-child check on currentView as in clickAllViews; an element already added is
            // skipped, so each element is added at most once.
            if (currentView is JsonElementView) {
                if (currentView.matchedSearchPhrase(searchPhrase) != null &&
                    !searchMatchedViews.contains(currentView)
                ) {
                    searchMatchedViews.add(currentView)
                }
            }

            if (view is ViewGroup) {
                searchViewsMatchingSearchPhrase(view, searchPhrase)
            }
        }
    }

    fun bindJson(jsonString: String?) {
        // Cleared first so a null, non-container or malformed input leaves no data from the
        // previous document; the views already on screen are not removed, though.
        clearEventJsonVariables()
        try {
            jsonString?.let {
                val jsonTokener = JSONTokener(jsonString)
                // nextValue returns the first value in the text: for "[1,2]" a JSONArray, for "42"
                // an Integer, which falls to the else branch.
                val jsonElementCandidate = jsonTokener.nextValue()
                jsonElementCandidate.toString()
                when (jsonElementCandidate) {
                    is JSONObject -> {
                        jsonObject = jsonElementCandidate
                    }
                    is JSONArray -> {
                        jsonArray = jsonElementCandidate
                    }
                    else -> {
                        // A top-level string, number, boolean or null is not shown as a tree.
                        Log.w("UNICORN", "Invalid JSON")
                        return
                    }
                }

                // Uses the phrase from the last setSearchPhrase, so a rebound document keeps the
                // current highlight.
                createRootJsonElementView(searchPhrase)
            }
        } catch (e: JSONException) {
            // Malformed JSON is only printed; no exception reaches the caller.
            e.printStackTrace()
        }
    }

    fun bindJsonPreviewSearch(jsonPreviewSearch: JsonPreviewSearch) {
        this.jsonPreviewSearch = jsonPreviewSearch
        jsonPreviewSearch.setJsonPreviewView(this)
    }

    fun setSearchPhrase(searchPhrase: String) {
        this.searchPhrase = searchPhrase
        // Order matters: the tree is rebuilt with the new highlight and fully expanded before
        // searching, because the search walks only views that exist.
        createRootJsonElementView(searchPhrase)
        expandAll()
        searchMatchedViews.clear()
        searchViewsMatchingSearchPhrase(contentView, searchPhrase)
        // A copy is passed, so clearing searchMatchedViews in the next search does not empty the
        // list already handed over.
        jsonPreviewSearch.setData(searchMatchedViews.toList(), searchPhrase)
    }
}
