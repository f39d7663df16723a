/*
 * Three toggle states: on, off, and a third indeterminate state.
 */
package toggle

enum class ToggleState {
    On,
    Off,
    Indeterminate,
}
