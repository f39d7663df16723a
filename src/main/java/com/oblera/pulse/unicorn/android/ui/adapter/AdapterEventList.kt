/*
 * Keeps the events for a RecyclerView list and works out, for every event, the JSON value at each
 * chosen key path. It binds each row through ViewHolderEvent along with the current search phrase.
 * setEvents and setKeyPaths each refill their list, rebuild the key-path values of all held events
 * and redraw the whole list, so they can be called in either order. setSearchPhrase only redraws.
 */
package com.oblera.pulse.unicorn.android.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.oblera.pulse.android.unicorn.domain.model.PulseEvent
import com.oblera.pulse.unicorn.android.ui.adapter.viewholder.ViewHolderEvent
import res.LayoutIds
import org.json.JSONArray
import org.json.JSONObject
import java.util.Stack

internal class AdapterEventList(
    var listener: (event: PulseEvent) -> Unit
) : RecyclerView.Adapter<ViewHolderEvent>() {

    private val eventsData = mutableListOf<PulseEvent>()
    /**
     * Dot-separated paths. The value for each one is written into each event's keyPathValues map,
     * keyed by the path string itself.
     */
    private val keyPaths = mutableListOf<String>()

    private var searchPhrase = ""

    override fun getItemCount(): Int = eventsData.count()

    fun setEvents(events: List<PulseEvent>) {
        eventsData.clear()
        eventsData.addAll(events)
        updateKeyPathValuesForEvents()
        notifyDataSetChanged()
    }

    fun setKeyPaths(keyPaths: List<String>) {
        this.keyPaths.clear()
        this.keyPaths.addAll(keyPaths)
        updateKeyPathValuesForEvents()
        notifyDataSetChanged()
    }

    fun setSearchPhrase(searchPhrase: String) {
        this.searchPhrase = searchPhrase
        // Key-path values do not depend on the phrase, so a rebind is enough to change the
        // highlighting.
        notifyDataSetChanged()
    }

    /**
     * Returns the value found in the JSON of the [PulseEvent] at the dot-separated [keyPath],
     * e.g. "customProperties.sessionId".
     *
     * JSON objects and arrays are returned pretty-printed; a missing key yields "null".
     */


    private fun getKeyPathValue(keyPath: String, event: PulseEvent): String {
        val keyPathSplitted = keyPath.split(".").map { it.trim() }.toList()
        val stack = Stack<String>()
        // Reversed so that the first path segment is popped first
        stack.addAll(keyPathSplitted.reversed())

        var searchedJson: Any? = event.json
        // The walk stops early when the current value is not a JSON object. For "a.b" where "a"
        // holds 5, the result is "5", not "null".
        while (searchedJson != null && searchedJson is JSONObject && !stack.isEmpty()) {
            searchedJson = getFromJSONObject(searchedJson, stack.pop())
        }
        return when (searchedJson) {
            is JSONObject -> searchedJson.toString(5)
            is JSONArray -> searchedJson.toString(5)
            else -> searchedJson.toString()
        }
    }

    private fun updateKeyPathValuesForEvents() {
        eventsData.forEach {
            // Cleared first so values for paths dropped by setKeyPaths do not stay in the event.
            it.keyPathValues.clear()
            keyPaths.forEach { keyPath ->
                it.keyPathValues[keyPath] = getKeyPathValue(keyPath, it)
            }
        }
    }

    private fun getFromJSONObject(jsonObject: JSONObject, name: String) =
        if (jsonObject.has(name)) jsonObject.get(name) else null

    override fun onBindViewHolder(holder: ViewHolderEvent, position: Int) =
        holder.bind(eventsData[position], searchPhrase)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolderEvent {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.cell_event, parent, false)
        // Each holder keeps the listener current when it was created, so assigning a new listener
        // later does not reach holders that already exist.
        return ViewHolderEvent(view, listener)
    }
}
