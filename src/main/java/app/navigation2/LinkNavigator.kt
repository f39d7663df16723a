/*
 * Each method takes the identifiers its page needs: slugs for most pages, a numeric id for a play
 * provider and two optional slugs for a sport listing.
 */
package app.navigation2

/**
 * Opens the detail page that a link names: channel, program, broadcast, play provider, sport event,
 * sport listing or participant.
 */
interface LinkNavigator {
    fun openChannel(channelSlug: String)
    fun openProgram(programSlug: String, programId: String)
    fun openBroadcast(broadcastId: String)
    fun openPlayProvider(id: Int)
    fun openSportEvent(welleNiaEventId: String)
    fun openSportListing(sportSlug: String?, tournamentSlug: String?)
    fun openParticipant(participantSlug: String)
}
