/*
 * Builds the rows of a collapsible JSON tree view lazily, one level per click. A handler holds one
 * JSON object or array and the row that shows it. The first click on that row creates a child row
 * for each key or element and fills it by value type. Each object or array child gets a handler of
 * its own for the next level down. Later clicks only flip the visibility of rows already built,
 * and every key and value is passed the search phrase along with its text.
 */
package com.oblera.pulse.unicorn.android.ui.custom.jsonpreview

import android.content.Context
import android.view.View

import org.json.JSONArray
import org.json.JSONObject

/**
 * This class handles json custom view clicks and json view creation.
 */
internal class JsonElementHandler(private var context: Context, private var jsonObject: Any, private var jsonElementView: JsonElementView, private var hierarchy: Int, private var searchPhrase: String) : View.OnClickListener {
    /**
     * Children are visible while this is false: building them sets it to false and each later
     * toggle flips it, so the second click hides them.
     */
    private var isExpanded = true
    private var isJsonArray: Boolean = jsonObject is JSONArray

    override fun onClick(v: View) {
        // A Boolean tag on the clicked view overrides the stored state once and is then cleared,
        // so it affects only this click.
        val tag = v.tag
        if (tag != null && tag is Boolean) {
            isExpanded = tag
            v.tag = null
        }

        // One child means only the header row exists and nothing has been built yet; an empty
        // object or array adds no rows and stays on this path.
        if (jsonElementView.childCount == 1) {
            // For an array the elements themselves are iterated, for an object its keys; org.json
            // returns null names for an object with no keys.
            var names: JSONArray? = if (isJsonArray) {
                jsonObject as JSONArray
            } else {
                (jsonObject as JSONObject?)?.names()
            }

            val onClickAction = if (names != null) {
                isExpanded = false
                // An object whose only key is nameValuePairs is replaced by that key's value, so
                // {"nameValuePairs":{"b":1,"a":2}} is listed as keys a and b, one level flatter.
                if (!isJsonArray && names.length() == 1 && NAME_VALUE_PAIRS_INDEX == names.opt(0).toString()) {
                    val nameValuePairs = (jsonObject as JSONObject?)!!.opt(NAME_VALUE_PAIRS_INDEX)
                    if (nameValuePairs != null) {
                        jsonObject = nameValuePairs

                        isJsonArray = nameValuePairs is JSONArray
                        names = if (isJsonArray) {
                            nameValuePairs as JSONArray
                        } else {
                            (nameValuePairs as JSONObject).names() ?: JSONArray()
                        }
                    }
                }

                // Keys are shown sorted by their string form; array values keep their order.
                val jsonArray = if (isJsonArray) names else sortJsonArray(names)

                for (i in 0 until jsonArray.length()) {
                    // Initialize sub object elements
                    val subObjectJsonElement = JsonElementView(jsonElementView.context)
                    val key = jsonArray.opt(i)
                    if (isJsonArray) {
                        // For arrays the entry is the element itself, labelled by its index.
                        fillJsonElementViewWithData(i.toString(), key, subObjectJsonElement)
                    } else {
                        (jsonObject as JSONObject?)?.also {
                            val keyString = key as String

                            it.opt(keyString)?.also { value ->
                                fillJsonElementViewWithData(key, value, subObjectJsonElement)
                            }
                        }
                    }
                    jsonElementView.addChildView(subObjectJsonElement)
                }
            } else {
                {
                    isExpanded = !isExpanded
                }
            }

            // Show object
            jsonElementView.showIcon(isExpanded)
            jsonElementView.requestLayout()
            jsonElementView.invalidate()
        } else if (searchPhrase.isEmpty()) {
            isExpanded = !isExpanded

            // Hide child views
            jsonElementView.showIcon(isExpanded)
            for (i in 1 until jsonElementView.childCount) {
                // Index 0 is the header row, so only child rows from index 1 on are toggled.
                jsonElementView.getChildAt(i).visibility = if (!isExpanded) View.VISIBLE else View.GONE
            }
        }
    }

    private fun fillJsonElementViewWithData(key: String, value: Any, jsonElementView: JsonElementView) {
        if (value is JSONObject) {
            handleJsonObjectData(key, jsonElementView, value)
        } else if (value is JSONArray) {
            handleJsonArrayData(key, jsonElementView, value)
        } else {
            handleJsonPropertyData(key, jsonElementView, value)
        }
    }

    private fun handleJsonPropertyData(key: String, jsonElementView: JsonElementView, value: Any) {
        // Property
        jsonElementView.hideIcon()
        jsonElementView.setKey("\"$key\":", searchPhrase)
        // Strings and values of any other type are wrapped in quotes, while Boolean and Number
        // values go to setValue unquoted.
        if (value is String) {
            jsonElementView.setValue("\"$value\"", searchPhrase)
        } else if (value is Boolean) {
            jsonElementView.setValue(value, searchPhrase)
        } else if (value is Number) {
            jsonElementView.setValue(value, searchPhrase)
        } else {
            jsonElementView.setValue("\"$value\"", searchPhrase)
        }
        jsonElementView.setHierarchySpacing(getHierarchyIndentation(hierarchy + 1))
    }

    private fun handleJsonArrayData(key: String, jsonElementView: JsonElementView, value: JSONArray) {
        // Array
        jsonElementView.showIcon(true)
        // The child handler gets the array itself, and the row's value is the element count, e.g.
        // 3 for [1,2,3].
        jsonElementView.setHandler(JsonElementHandler(context, value, jsonElementView, hierarchy + 1, searchPhrase))
        jsonElementView.setKey("\"$key\":", searchPhrase)
        jsonElementView.setValue(value.length(), searchPhrase)
        jsonElementView.setValueArraySizeStyle()
        jsonElementView.setHierarchySpacing(getHierarchyIndentation(hierarchy))
    }

    private fun handleJsonObjectData(key: String, jsonElementView: JsonElementView, value: JSONObject) {
        // Object
        jsonElementView.showIcon(true)
        // Object children are two levels deeper than this handler and array children one; with
        // hierarchy 2, a nested object's own properties later indent by 5 levels, or 10 spaces.
        jsonElementView.setHandler(JsonElementHandler(context, value, jsonElementView, hierarchy + 2, searchPhrase))
        jsonElementView.setKey("\"$key\":", searchPhrase)
        jsonElementView.showObjectBrackets("{...}", searchPhrase)
        jsonElementView.setHierarchySpacing(getHierarchyIndentation(hierarchy + 1))
    }

    private fun sortJsonArray(jsonArray: JSONArray): JSONArray {
        // Sort keys
        val sortedArray = JSONArray()
        val list: MutableList<Any> = ArrayList()
        for (i in 0 until jsonArray.length()) {
            list.add(jsonArray.opt(i))
        }

        // Ordering is by string form, which is lexicographic: ["b","10","9"] becomes
        // ["10","9","b"].
        if (list.size > 1) {
            list.sortBy { string -> string.toString() }
        }
        for (i in 0 until jsonArray.length()) {
            sortedArray.put(list[i])
        }
        return sortedArray
    }

    private fun getHierarchyIndentation(hierarchy: Int): String {
        val sb = StringBuilder()
        // Two spaces per level, so hierarchy 3 gives six spaces.
        for (i in 0 until hierarchy) {
            sb.append("  ")
        }
        return sb.toString()
    }

    companion object {
        private const val NAME_VALUE_PAIRS_INDEX = "nameValuePairs"
    }
}
