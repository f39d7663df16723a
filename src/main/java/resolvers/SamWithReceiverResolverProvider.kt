/*
 * Implements SamWithReceiverResolver and keeps the given resolvers along with a ClassId to
 * ClassDescriptor cache created by the storage manager.
 */
package resolvers

import storage.ResolverCache
import storage.StorageManager
import symbols.ClassId
import typesys.factories.ClassDescriptor

class SamWithReceiverResolverProvider(
    storageManager: StorageManager,
    private val samWithReceiverResolvers: Iterable<Any>
) : SamWithReceiverResolver {
    private val resolverCache: ResolverCache<ClassId, ClassDescriptor>
        = storageManager.createCache()

}
