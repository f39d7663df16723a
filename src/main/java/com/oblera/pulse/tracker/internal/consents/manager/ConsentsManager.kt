/*
 * A volatile holder, read by the event queue and by identify requests.
 */
package com.oblera.pulse.tracker.internal.consents.manager

import com.oblera.pulse.tracker.consents.Consents

/** Holds the user's current consents; null until the app sets them. */
class ConsentsManager {
    @Volatile
    var consents: Consents? = null
}
