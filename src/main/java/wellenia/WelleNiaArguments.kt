package wellenia

/**
 * The filters that the sport listing opens with.
 */
interface WelleNiaArguments {
    val sportSlugs: List<String>
    val tournamentSlugs: List<String>
    val occasionSlugs: List<String>
}
