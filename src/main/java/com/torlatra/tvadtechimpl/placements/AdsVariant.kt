/*
 * Enumerates the two ad variants, each named for a country.
 */
package com.torlatra.tvadtechimpl.placements

enum class AdsVariant {
    SWEDEN,
    NORWAY
}
