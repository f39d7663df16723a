// Stand-in for the Glimr location-keywords SDK, which no registry here serves: only the members this app calls.
package tags

/** Answers to ProgramDetailsModule.fetch(): the keywords by group, or the failure. */
interface GlimrKeywordsListener {
    fun onKeywordsUpdated(glimrTags: HashMap<String, ArrayList<String>>)

    fun onKeywordsError(responseCode: Int, errorMessage: String)
}
