/*
 * Holds a label and an enabled flag, with equality, hashing and text all built from both.
 */
package app.template4

class TemplatePresentationModel {
    val label: String? = null
    val enabled: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TemplatePresentationModel) return false
        if (label != other.label) return false
        if (enabled != other.enabled) return false
        return true
    }

    override fun hashCode(): Int {
        // Kotlin's nullable hashCode extension returns 0 for a null label instead of throwing.
        var result = label.hashCode()
        result = 31 * result + enabled.hashCode()
        return result
    }

    override fun toString(): String {
        return "TemplatePresentationModel(foo=$label, bar=$enabled)"
    }
}
