/*
 * One navigation call per kind of search result. Most targets are named by a slug or a string id;
 * the play provider takes an Int id, and the sport listing accepts null for either filter.
 */
package search.contract

/**
 * Where the search screen's results lead: SearchModule binds it to a FragmentLinkNavigator, and
 * SearchResultViewModel opens each kind of result through it.
 */
interface SearchState {
    fun openChannel(channelSlug: String)

    fun openProgram(programSlug: String, programId: String)

    fun openBroadcast(broadcastId: String)

    fun openPlayProvider(id: Int)

    fun openSportEvent(welleNiaEventId: String)

    /** A sport's listing, narrowed to one tournament when [tournamentSlug] is set. */
    fun openSportListing(sportSlug: String?, tournamentSlug: String?)

    fun openParticipant(participantSlug: String)
}
