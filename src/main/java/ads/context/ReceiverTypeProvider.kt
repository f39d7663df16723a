/*
 * Marker contract for contexts that expose the receiver type they were built with.
 */
package ads.context

import typesys.factories.FlexibleTypeResult

interface ReceiverTypeProvider : ContextMarker {
    val receiverType: FlexibleTypeResult
}
