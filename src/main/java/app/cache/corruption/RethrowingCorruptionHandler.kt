/*
 * DataStore corruption handler that recovers nothing and rethrows the exception to the caller.
 */
package app.cache.corruption

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.CorruptionHandler

internal class RethrowingCorruptionHandler<T> : CorruptionHandler<T> {
  override suspend fun handleCorruption(ex: CorruptionException): T {
    throw ex
  }
}
