/*
 * Wraps a function as a DataStore corruption handler that replaces corrupted data with the value
 * the function builds from the exception.
 */
package app.cache.corruption

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.CorruptionHandler

class ProduceNewDataCorruptionHandler<T>(
    private val produceNewData: (CorruptionException) -> T,
) : CorruptionHandler<T> {
  override suspend fun handleCorruption(ex: CorruptionException): T {
    return produceNewData(ex)
  }
}
