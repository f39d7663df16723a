/*
 * Describes one toggle: its storage key, display text and fallback value.
 */
package featureflags

interface Feature {
    val key: String
    val title: String
    val description: String
    val default: Boolean
}
