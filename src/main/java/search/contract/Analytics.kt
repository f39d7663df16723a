/*
 * Four reporting calls that return nothing; two carry the query or the result title.
 */
package search.contract

/**
 * What the search screen reports: its start and close, each search query and the title of an
 * opened result.
 */
interface Analytics {
    fun trackStart()

    fun trackClose()

    fun trackSearch(input: String)

    fun trackTitleView(title: String)
}
