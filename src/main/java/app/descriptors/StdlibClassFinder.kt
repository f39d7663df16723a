/*
 * Returns the BuiltInTypes stored in a container under a fixed key, falling back to ViewState.
 */
package app.descriptors

import app.descriptors.core.DescriptorContainer
import app.descriptors.core.DescriptorKey

private val classFinderKey = DescriptorKey<BuiltInTypes>("StdlibClassFinder")

fun DescriptorContainer.findStdlibClassFinder(): BuiltInTypes =
    get(classFinderKey) ?: ViewState
