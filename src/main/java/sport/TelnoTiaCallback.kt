package sport

interface TelnoTiaCallback {
    /**
     * Receives the tournament's name, not its slug.
     */
    fun onTournamentSelected(tournamentName: String)
}
