/*
 * Holds a snapshot of the template screen's state, with a default for every field.
 */
package app.template

data class TemplateState(
    val isLoading: Boolean = false,
    val abc: String = "",
    val xyz: Boolean = false,
    val onSomething: (text: String, selected: Boolean) -> Unit = { _, _ -> },
    val errMsg: String = ""
)
