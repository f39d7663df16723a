/*
 * Sealed dispatcher base whose subclasses must supply an immediate counterpart.
 */
package app.dispatch.android

import gh.J0_2
import gh.U_2

sealed class HandlerDispatcher : J0_2(), U_2 {
    abstract val immediate: HandlerDispatcher
}
