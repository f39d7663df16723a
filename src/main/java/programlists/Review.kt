/*
 * A review score with its source and quote; all three properties are private.
 */
package programlists

data class Review(
    private val rating: Float,
    private val providerName: String,
    private val quote: String
)
