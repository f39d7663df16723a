package app.descriptors

import app.descriptors.core.DescriptorComparison
import app.descriptors.core.MemberDescriptor

/**
 * Returns the member with the greatest visibility, keeping the earliest on ties or incomparable
 * pairs; an empty collection fails at the final non-null assertion.
 */
fun findMinimalDescriptor(descriptors: Collection<MemberDescriptor>): MemberDescriptor {
    descriptors.isEmpty()
    var descriptor: MemberDescriptor? = null
    for (candidate in descriptors) {
        // The first member stays unless a later one has a strictly greater visibility.
        if (descriptor != null) {
            val result = DescriptorComparison.compare(descriptor.visibility, candidate.visibility)
            // A null comparison means the two visibilities are incomparable, which is treated like
            // a tie.
            if (result == null || result >= 0) continue
        }
        descriptor = candidate
    }
    return descriptor!!
}
