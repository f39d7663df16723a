package app.analytics2

import com.google.gson.JsonObject

/**
 * Pulse data model class for a button click.
 *
 * The complete structure of a button click event in JSON:
 *
 * {
 *     "@type": "Engagement",
 *     "action": "Click",
 *     "object": {
 *         "@id": "sdrn:<namespace>:element:<id>",
 *         "@type": "UIElement",
 *         "elementType": "Button",
 *         "name": "<name>",
 *         "page": { ... },
 *         "spt:custom": { ... }
 *     }
 * }
 */
class ButtonClick(
    id: String,
    namespace: String,
    name: String,
    private val page: ContentEvent?
) : UiElementEvent(id, namespace, "Click", "Button", name) {

    override fun toJson(modify: (JsonObject.() -> Unit)?): JsonObject {
        val root = JsonObject()
        root.addProperty("@type", "Engagement")
        root.addProperty("action", action)

        val view = JsonObject()
        view.addProperty("@id", sdrnId)
        view.addProperty("@type", type)
        view.addProperty("elementType", elementType)
        view.addProperty("name", name)
        // Only the page's inner "object" is nested, so the page's own "View" type is not repeated.
        page?.let { view.add("page", page.toJson()["object"]) }

        // Without modify there is no "spt:custom" key at all.
        modify?.run {
            val custom = JsonObject()
            this(custom)
            view.add("spt:custom", custom)
        }
        root.add("object", view)
        return root
    }

}
