package form

/**
 * The template screen's form values.
 */
data class Form(
    val foo: String,
    val bar: Boolean
)
