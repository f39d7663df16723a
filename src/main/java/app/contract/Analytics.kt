package app.contract

/**
 * What the search screen reports: its close, each search query and the title of an opened result.
 */
interface Analytics {
    fun trackClose()

    fun trackSearch(input: String)

    fun trackTitleView(title: String)
}
