package app.analytics2

/**
 * Base class for content entities such as titles, listings and frontpages.
 */
sealed class ContentEvent(
    id: String,
    namespace: String,
    content: String,
    type: String
) : SdrnEntity(id, namespace, content, type)
