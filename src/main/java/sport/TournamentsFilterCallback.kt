/*
 * A single callback for a chosen tournament, named by one string.
 */
package sport

interface TournamentsFilterCallback {
    /**
     * Receives the tournament's name, not its slug.
     */
    fun onTournamentSelected(tournamentName: String)
}
