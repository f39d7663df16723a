/*
 * Pairs a name with a URL string; as a data class, its equality and hashing compare both fields.
 */
package app.ui.adapter2

data class NameToUrl(val name: String, val url: String)
