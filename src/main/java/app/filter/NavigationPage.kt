/*
 * Pages a FilterSelection can point to; the enum is Serializable, NONE included.
 */
package app.filter

import java.io.Serializable

enum class NavigationPage: Serializable {
    SPORT_LISTING_PAGE,
    CHANNEL_PAGE,
    PLAY_START_PAGE,
    PLAY_PROVIDER_PAGE,
    PARTICIPANT_PAGE,
    NONE
}
