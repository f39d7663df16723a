/*
 * Internal HTTP verbs; each constant's value holds its method name as an identical string.
 */
package app.survey2

internal enum class HttpMethod(val value: String) {
    GET("GET"),
    POST("POST")
}
