/*
 * Wraps an Int code as a typed input source. Only Touch (1) and Keyboard (2) exist, because the
 * constructor is private.
 */
package app.input

@JvmInline
value class InputSource private constructor(val value: Int) {

    override fun toString(): String = when (this) {
        Touch -> "Touch"
        Keyboard -> "Keyboard"
        else -> "Error"
    }

    companion object {
        val Touch = InputSource(1)
        val Keyboard = InputSource(2)
    }
}
