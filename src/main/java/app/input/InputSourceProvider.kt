/*
 * Exposes a current value as a plain Int code.
 */
package app.input

interface InputSourceProvider {
    val value: Int
}
