/*
 * Declares the one conversion a type must implement to be written as a JsonValue.
 */
package app.json

import com.urbanairship.json.JsonValue

/**
 * A value that writes itself as a JsonValue, so lists of it can be turned into a JsonList.
 */
interface JsonSerializable {
    fun toJsonValue(): JsonValue
}
