package app.analytics2

/**
 * A UI element is a clickable or interactable part of the page. An event tracked on a UI element
 * can carry the page on which it occurred. The complete structure of a UI element in JSON:
 *
 * {
 *     "@id": "sdrn:<namespace>:element:<id>",
 *     "@type": "UIElement",
 *     "elementType": "<elementType>",
 *     "name": "<name>",
 *     "page": { ... },
 * }
 */
sealed class UiElementEvent(
    id: String,
    namespace: String,
    val action: String,
    val elementType: String,
    val name: String
) : SdrnEntity(id, namespace, "element", "UIElement")
