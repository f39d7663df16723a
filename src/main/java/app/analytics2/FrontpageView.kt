package app.analytics2

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.torlatra.app.core.api.models.AnalyticsDataTag

/**
 * Pulse data model class for a frontpage view.
 *
 * The complete structure of a frontpage view event in JSON:
 *
 * {
 *     "@type": "View",
 *     "object": {
 *         "@id": "sdrn:<namespace>:frontpage:<id>",
 *         "@type": "Frontpage",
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
class FrontpageView(
    id: String,
    namespace: String,
    private val name: String,
    private val category: String,
    private val tags: List<AnalyticsDataTag>
) : ContentEvent(id, namespace, "frontpage", "Frontpage") {

    /**
     * Unlike TitleView, this sends no bradeVik, linearChannels or sponsor fields.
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
        // Each tag is flattened to "type:value"; an empty list yields an empty array.
        this.tags.forEach { tag -> tags.add("${tag.type}:${tag.value}") }
        view.add("tags", tags)

        // Custom properties are attached only when modify is supplied.
        modify?.run {
            val custom = JsonObject()
            this(custom)
            view.add("spt:custom", custom)
        }
        root.add("object", view)
        return root
    }

}
