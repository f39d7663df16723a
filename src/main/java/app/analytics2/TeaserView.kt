package app.analytics2

import com.google.gson.JsonObject

/**
 * Pulse data model class for a teaser view.
 *
 * The parent content is available below the page property. The complete structure of a teaser view
 * event in JSON:
 *
 * {
 *     "@type": "View",
 *     "object": {
 *         "@id": "sdrn:<namespace>:element:<id>",
 *         "@type": "UIElement",
 *         "elementType": "Teaser",
 *         "name": "<name>",
 *         "page": { ... },
 *         "spt:custom": { ... }
 *     }
 * }
 */
class TeaserView(
    id: String,
    namespace: String,
    name: String,
    private val page: ContentEvent?
) : UiElementEvent(id, namespace, "View", "Teaser", name) {

    /**
     * Builds a fresh tree on every call, so callers may change the result freely.
     */
    override fun toJson(modify: (JsonObject.() -> Unit)?): JsonObject {
        val root = JsonObject()
        root.addProperty("@type", "View")

        val view = JsonObject()
        view.addProperty("@id", sdrnId)
        view.addProperty("@type", type)
        view.addProperty("elementType", elementType)
        view.addProperty("name", name)
        // Only the inner "object" of the page is embedded, without its "@type": "View" wrapper.
        page?.let { view.add("page", page.toJson()["object"]) }

        // An empty "spt:custom" object is still added when modify adds nothing.
        modify?.run {
            val custom = JsonObject()
            this(custom)
            view.add("spt:custom", custom)
        }
        root.add("object", view)
        return root
    }

}
