package app.analytics2

import com.google.gson.JsonObject

/**
 * Pulse data model class for a push open.
 *
 * The complete structure of a push open event in JSON:
 *
 * {
 *     "@type": "Open",
 *     "object": {
 *         "@id": "sdrn:<namespace>:notification:push",
 *         "@type": "<type>",
 *         "channel": "Mobile",
 *         "requestId": "sdrn:<namespace>:request:<id>",
 *         "subChannel": "Android",
 *         "content": {
 *             "@id": "<id>",
 *             "@type": "Mobile",
 *             "body": "<message>",
 *             "name": "<title>",
 *             "url": "<inappUrl>"
 *         },
 *         "spt:custom": { "pushType": "Reminder" | "Editorial", ... }
 *     }
 * }
 */
class PushOpen(
    pushId: String,
    type: String = "NotificationContent",
    namespace: String,
    private val title: String,
    private val message: String,
    private val inappUrl: String,
    private val pushType: String
) : SdrnEntity(pushId, namespace, "notification:push", type) {

    override fun toJson(modify: (JsonObject.() -> Unit)?): JsonObject {
        val root = JsonObject()
        root.addProperty("@type", "Open")

        val openJson = JsonObject()
        // Uses sdrn, not sdrnId, so "@id" is "sdrn:<namespace>:notification:push" with no push id.
        openJson.addProperty("@id", sdrn)
        openJson.addProperty("@type", type)
        openJson.addProperty("channel", "Mobile")
        // Example: namespace "tvnu", pushId "7" gives "sdrn:tvnu:request:7".
        openJson.addProperty("requestId", "sdrn:$namespace:request:$id")
        openJson.addProperty("subChannel", "Android")

        val contentJson = JsonObject()
        contentJson.addProperty("@id", id)
        contentJson.addProperty("@type", "Mobile")
        contentJson.addProperty("body", message)
        contentJson.addProperty("name", title)
        contentJson.addProperty("url", inappUrl)

        openJson.add("content", contentJson)

        // PushType is written only when modify is non-null, so a null modify drops it with the
        // whole custom block.
        modify?.run {
            val custom = JsonObject()
            this(custom)
            // Set after the callback runs, so it overrides any pushType the callback wrote. Only
            // the exact lowercase "reminder" maps to "Reminder"; any other value becomes
            // "Editorial".
            custom.addProperty(
                "pushType",
                if (pushType == "reminder") "Reminder" else "Editorial"
            )
            openJson.add("spt:custom", custom)
        }
        root.add("object", openJson)
        return root
    }

}
