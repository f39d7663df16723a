/*
 * Serves the external config from the cache when one is stored and otherwise from the network,
 * saving each network result in the cache.
 */
package app.externalconfig

import com.torlatra.app.externalconfig.dto.ExternalConfig
import io.reactivex.Maybe
import io.reactivex.Single

class ExternalConfigRepository(
    private val cache: ExternalConfigCache,
    private val network: ExternalConfigNetwork
) {
    fun observeCachedConfig(): Maybe<ExternalConfig> = cache.observeConfig()

    /**
     * The cache is read when fetchConfig is called, not at subscription. A failed fetch stores
     * nothing, so a later call tries the network again.
     */
    fun fetchConfig(): Single<ExternalConfig> =
        cache.observeConfig()
            .switchIfEmpty(
                network.fetchExternalConfig()
                    .doOnSuccess { externalConfig ->
                        cache.setConfig(externalConfig)
                    }
            )
}
