/*
 * Sealed set of ad initialisation behaviours, with None as its only case.
 */
package ads.placement

sealed class AdInitBehaviour {
    object None: AdInitBehaviour()
}
