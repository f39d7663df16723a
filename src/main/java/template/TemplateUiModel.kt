/*
 * Immutable screen model: form values, change callback and error text.
 */
package template

data class TemplateUiModel(
    val foo: String = "",
    val bar: Boolean = false,
    val onSomething: (String, Boolean) -> Unit = { _, _ -> },
    val errMsg: String = "",
)
