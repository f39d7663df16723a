package model

/**
 * The template form as the LazyBus serves it.
 */
data class TemplateResponse(
    val foo: String = "",
    val bar: Boolean = false
)
