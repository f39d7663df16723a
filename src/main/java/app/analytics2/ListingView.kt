package app.analytics2

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.torlatra.app.core.api.models.AnalyticsDataTag

/**
 * Pulse data model class for a listing view.
 *
 * The complete structure of a listing view event in JSON:
 *
 * {
 *     "@type": "View",
 *     "object": {
 *         "@id": "sdrn:<namespace>:listing:<id>",
 *         "@type": "Listing",
 *         "name": "<name>",
 *         "category": "<category>"
 *         "tags": [
 *             "<type>:<value>",
 *             ...
 *         ],
 *         "spt:custom": { ... }
 *     }
 * }
 */
class ListingView(
    id: String,
    namespace: String,
    private val name: String,
    private val category: String,
    private val tags: List<AnalyticsDataTag>
) : ContentEvent(id, namespace, "listing", "Listing") {

    /**
     * Same fields as FrontpageView; only the content segment "listing" and type "Listing" differ.
     */
    override fun toJson(modify: (JsonObject.() -> Unit)?): JsonObject {
        val root = JsonObject()
        root.addProperty("@type", "View")

        val view = JsonObject()
        view.addProperty("@id", sdrnId)
        view.addProperty("@type", type)
        view.addProperty("name", name)
        view.addProperty("category", category)
        val tags = JsonArray()
        // Tags are flattened to "type:value" strings, in the list's order.
        this.tags.forEach { tag -> tags.add("${tag.type}:${tag.value}") }
        view.add("tags", tags)

        // With no modify, the event carries no "spt:custom" key.
        modify?.run {
            val custom = JsonObject()
            this(custom)
            view.add("spt:custom", custom)
        }
        root.add("object", view)
        return root
    }

}
