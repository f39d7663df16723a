/*
 * Marker contract for context objects that expose the class identifier they belong to.
 */
package ads.context

import descriptors.ClassId

interface ClassDescriptorProvider : ContextMarker {
    val classDescriptor: ClassId
}
