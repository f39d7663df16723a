/*
 * Builds Urban Airship JSON values: a JsonMap from key/value pairs with each value passed through
 * JsonValue.wrap, and a JsonList from serializable items.
 */
package app.json

import com.urbanairship.json.JsonList
import com.urbanairship.json.JsonMap
import com.urbanairship.json.JsonValue

fun jsonMapOf(vararg fields: Pair<String, *>): JsonMap {
    val builder = JsonMap.newBuilder()
    for (f in fields) builder.put(f.first, JsonValue.wrap(f.second))
    return builder.build()
}

fun <T : JsonSerializable> List<T>.toJsonArray(): JsonList =
    JsonList(map { it.toJsonValue() })
