package app.analytics2

import com.google.gson.JsonObject

/**
 * Pulse data model class for a navigation click.
 *
 * The complete structure of a navigation click event in JSON:
 *
 * {
 *     "@type": "Engagement",
 *     "action": "Click",
 *     "object": {
 *         "@id": "sdrn:<namespace>:element:<id>",
 *         "@type": "UIElement",
 *         "elementType": "Navigation",
 *         "name": "<name>",
 *         "page": { ... },
 *         "spt:custom": { ... }
 *     }
 * }
 */
class NavigationClick(
    id: String,
    namespace: String,
    name: String,
    private val page: ContentEvent?
) : UiElementEvent(id, namespace, "Click", "Navigation", name) {

    /**
     * Identical in shape to ButtonClick except elementType "Navigation".
     */
    override fun toJson(modify: (JsonObject.() -> Unit)?): JsonObject {
        val root = JsonObject()
        root.addProperty("@type", "Engagement")
        root.addProperty("action", action)

        val view = JsonObject()
        view.addProperty("@id", sdrnId)
        view.addProperty("@type", type)
        view.addProperty("elementType", elementType)
        view.addProperty("name", name)
        // Embeds the page's inner "object" so the element carries its page context.
        page?.let { view.add("page", page.toJson()["object"]) }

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
