/*
 * Immutable value pairing a channel identifier with its location string.
 */
package channel

data class Channel(
	val identifier: String,
	val location: String
)
