package app.deeplink

/**
 * Describes a protocol/scheme pair.
 * @property protocol The protocol, for example `https`.
 * @property scheme The scheme.
 */
class ProtocolScheme(val protocol: String, val scheme: String)
