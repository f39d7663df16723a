/*
 * Pairs a class identifier with a receiver type, an optional class-id context and a parent marker;
 * its text form prints the type and then the class.
 */
package ads.context

import app.classid.ClassIdContext
import descriptors.ClassId
import typesys.factories.FlexibleTypeResult

class ClassContext constructor(
        private val classDescriptor: ClassId,
        receiverType: FlexibleTypeResult,
        override val context: ClassIdContext?,
        marker: ContextMarker?) : ContextBase(receiverType, marker), ContextProvider {

    override fun toString() = "${type.toString()}: Ctx { $classDescriptor }"
}
