/*
 * Maps a navigation page to the filters offered on it, kept in the order listed. Each page config
 * is a nested subclass with a private constructor and a single shared instance in its companion,
 * so only these five objects exist. forScreenType chooses among them and returns null for every
 * other page.
 */
package app.screen

import app.filter.FilterType
import app.filter.NavigationPage

sealed class ScreenConfig private constructor(
    private val screenType: NavigationPage,
    val filters: List<FilterType>
) {
    companion object {

        /**
         * Callers must handle null for any NavigationPage outside the five handled here, which
         * have no filter config.
         */
        fun forScreenType(screenType: NavigationPage): ScreenConfig? {
            return when (screenType) {
                NavigationPage.CHANNEL_PAGE -> ChannelPageConfig.instance
                NavigationPage.PLAY_START_PAGE -> PlayStartPageConfig.instance
                NavigationPage.PLAY_PROVIDER_PAGE -> PlayProviderPageConfig.instance
                NavigationPage.SPORT_LISTING_PAGE -> SportListingPageConfig.instance
                NavigationPage.PARTICIPANT_PAGE -> ParticipantPageConfig.instance
                else -> null
            }
        }
    }

    /**
     * Participant and play-start pages list the same eight filters in the same order.
     */
    class ParticipantPageConfig private constructor() : ScreenConfig(
        NavigationPage.PARTICIPANT_PAGE,
        listOf(
            FilterType.MY_CHANNELS_FILTER,
            FilterType.PROGRAM_TYPE_FILTER,
            FilterType.GENRES_FILTER,
            FilterType.IMDB_FILTER,
            FilterType.PRICE_MODEL_FILTER,
            FilterType.COUNTRIES_FILTER,
            FilterType.YEAR_FILTER,
            FilterType.ORDER_FILTER
        )
    ) {
        companion object {
            /**
             * Built when the companion initializes, so every lookup returns this same object.
             */
            val instance = ParticipantPageConfig()
        }
    }

    /**
     * Sport listing offers three filters, led by its own sport listing filter.
     */
    class SportListingPageConfig private constructor() : ScreenConfig(
        NavigationPage.SPORT_LISTING_PAGE,
        listOf(
            FilterType.SPORT_LISTING_FILTER,
            FilterType.REPLAY_FILTER,
            FilterType.MY_CHANNELS_FILTER
        )
    ) {
        companion object {
            val instance = SportListingPageConfig()
        }
    }

    class PlayStartPageConfig private constructor() : ScreenConfig(
        NavigationPage.PLAY_START_PAGE,
        listOf(
            FilterType.MY_CHANNELS_FILTER,
            FilterType.PROGRAM_TYPE_FILTER,
            FilterType.GENRES_FILTER,
            FilterType.IMDB_FILTER,
            FilterType.PRICE_MODEL_FILTER,
            FilterType.COUNTRIES_FILTER,
            FilterType.YEAR_FILTER,
            FilterType.ORDER_FILTER
        )
    ) {
        companion object {
            val instance = PlayStartPageConfig()
        }
    }

    /**
     * Same seven filters as play-start, without MY_CHANNELS_FILTER.
     */
    class PlayProviderPageConfig private constructor() : ScreenConfig(
        NavigationPage.PLAY_PROVIDER_PAGE,
        listOf(
            FilterType.PROGRAM_TYPE_FILTER,
            FilterType.GENRES_FILTER,
            FilterType.IMDB_FILTER,
            FilterType.PRICE_MODEL_FILTER,
            FilterType.COUNTRIES_FILTER,
            FilterType.YEAR_FILTER,
            FilterType.ORDER_FILTER
        )
    ) {
        companion object {
            val instance = PlayProviderPageConfig()
        }
    }

    /**
     * The channel page exposes only the broadcast filter.
     */
    class ChannelPageConfig private constructor() : ScreenConfig(
        NavigationPage.CHANNEL_PAGE,
        listOf(FilterType.BROADCAST_FILTER)
    ) {
        companion object {
            val instance = ChannelPageConfig()
        }
    }
}
