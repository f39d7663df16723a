/*
 * Declares where the channel schedule screen can lead. A program needs both an id and a slug,
 * while a play provider needs only an integer id.
 */
package app.schedule.domain

/**
 * Where the channel schedule screen leads: a sport event, a play provider, a program and an ad's
 * options.
 */
interface ScheduleNavigator {

    fun openSportEvent(broadcastId: String, sportEventListingId: String)

    fun openPlayProvider(id: Int)

    fun openProgram(programId: String, programSlug: String)

    fun openAd(creative: String)
}
