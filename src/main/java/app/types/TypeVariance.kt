/*
 * Variance kinds whose toString yields the keyword: in, out, or empty for INV.
 */
package app.types

enum class TypeVariance(private val presentation: String) {
    IN("in"), OUT("out"), INV("");

    override fun toString() = presentation
}
