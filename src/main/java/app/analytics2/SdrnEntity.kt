package app.analytics2

import com.google.gson.JsonObject

/**
 * Pulse data model class for SDRN entities.
 *
 * The entity is an object with an SDRN ID and a typed content object. The content can be modified
 * with the toJson method. The complete structure of an SDRN entity in JSON:
 *
 * {
 *     "@id": "sdrn:<namespace>:<content>:<id>",
 *     "@type": "<type>",
 *     "spt:custom": { ... },
 * }
 */
sealed class SdrnEntity(
    val id: String,
    val namespace: String,
    private val content: String,
    val type: String
) {

    /**
     * Example: namespace "tvnu", content "title", id "42" gives "sdrn:tvnu:title:42".
     */
    val sdrnId: String = "sdrn:$namespace:$content:$id"
    /**
     * The same string as sdrnId without the trailing id segment.
     */
    val sdrn: String = "sdrn:$namespace:$content"

    /**
     * When modify is null, subclasses leave out "spt:custom" entirely.
     */
    abstract fun toJson(modify: (JsonObject.() -> Unit)? = null): JsonObject

}
