/*
 * Binds a declaration descriptor to a receiver type, an optional class-id context and a parent
 * marker; its text form shows only the declaration.
 */
package ads.context

import app.classid.ClassIdContext
import descriptors.DeclarationDescriptor
import typesys.factories.FlexibleTypeResult

class DeclarationContext constructor(
    val declarationDescriptor: DeclarationDescriptor,
    receiverType: FlexibleTypeResult,
    override val context: ClassIdContext?,
    marker: ContextMarker?
) : ContextBase(receiverType, marker), ContextProvider {

    override fun toString() = "Cxt { $declarationDescriptor }"
}
