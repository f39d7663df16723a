/*
 * Enumerates twelve filter categories; entries compare by identity and take ordinals from
 * declaration order.
 */
package app.filter

enum class FilterType {
    BROADCAST_FILTER,
    COUNTRIES_FILTER,
    GENRES_FILTER,
    IMDB_FILTER,
    ORDER_FILTER,
    PRICE_MODEL_FILTER,
    PROGRAM_TYPE_FILTER,
    STREAMING_FILTER,
    SPORT_LISTING_FILTER,
    YEAR_FILTER,
    REPLAY_FILTER,
    MY_CHANNELS_FILTER
}
