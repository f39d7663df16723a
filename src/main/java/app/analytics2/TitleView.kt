/*
 * Builds the Pulse JSON for viewing one title: a root of type View whose object holds the title's
 * SDRN id, name, category, tags, play providers, linear channels and sponsors. As a ContentEvent
 * it can also be the page of a TeaserView, ButtonClick or NavigationClick. Those embed only the
 * object part of toJson() called without modify, so no spt:custom goes with them.
 */
package app.analytics2

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.torlatra.app.core.api.models.AnalyticsDataTag

/**
 * Pulse data model class for a title view.
 *
 * The complete structure of a title view event in JSON:
 *
 * {
 *     "@type": "View",
 *     "object": {
 *         "@id": "sdrn:<namespace>:title:<id>",
 *         "@type": "Title",
 *         "name": "<name>",
 *         "category": "<category>"
 *         "tags": [
 *             "<type>:<value>",
 *             ...
 *         ],
 *         "bradeVik": [
 *             "<playProvider>",
 *             ...
 *         ],
 *         "linearChannels": [
 *             "<linearChannel>",
 *             ...
 *         ],
 *         "sponsor": "<sponsor>,<sponsor>,..."
 *         "spt:custom": { ... }
 *     }
 * }
 */
class TitleView(
    id: String,
    namespace: String,
    private val name: String,
    private val category: String,
    private val tags: List<AnalyticsDataTag>,
    private val bradeVik: List<String>,
    private val linearChannels: List<String>,
    private val sponsors: List<String>
) : ContentEvent(id, namespace, "title", "Title") {

    override fun toJson(modify: (JsonObject.() -> Unit)?): JsonObject {
        val root = JsonObject()
        root.addProperty("@type", "View")

        val view = JsonObject()
        view.addProperty("@id", sdrnId)
        view.addProperty("@type", type)
        view.addProperty("name", name)
        view.addProperty("category", category)
        val tags = JsonArray()
        // Each tag becomes one "type:value" string; for example, type genre with value drama gives
        // "genre:drama".
        this.tags.forEach { tag -> tags.add("${tag.type}:${tag.value}") }
        view.add("tags", tags)
        // The local arrays shadow the fields, hence the this. prefix. All three arrays are added
        // even when empty.
        val bradeVik = JsonArray()
        this.bradeVik.forEach { providerName -> bradeVik.add(providerName) }
        view.add("bradeVik", bradeVik)
        val linearChannels = JsonArray()
        this.linearChannels.forEach { linearChannel -> linearChannels.add(linearChannel) }
        view.add("linearChannels", linearChannels)
        // Unlike the arrays, sponsors go out as one comma-joined string with no spaces: ["A","B"]
        // becomes "A,B".
        view.addProperty("sponsor", this.sponsors.joinToString(","))

        // Only with a modify block is an spt:custom object created and filled; without one the key
        // is left out.
        modify?.run {
            val custom = JsonObject()
            this(custom)
            view.add("spt:custom", custom)
        }
        root.add("object", view)
        return root
    }

}
