/*
 * Holds one channel's identity, logo and naming data, with a listing order and version that can be
 * changed.
 */
package app.data.model

data class ChannelEntity (
    val id: Int,
    val logoId: Int,
    val name: String,
    val systemName: String,
    val logoUrl: String,
    val lastModified: String,
    var listingOrder: Int,
    var version: Int
)
