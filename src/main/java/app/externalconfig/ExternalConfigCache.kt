/*
 * Holds at most one fetched config in memory. observeConfig emits it as a Maybe, or completes
 * empty until setConfig has stored one.
 */
package app.externalconfig

import com.torlatra.app.externalconfig.dto.ExternalConfig
import io.reactivex.Maybe

class ExternalConfigCache {
    private var config: ExternalConfig? = null

    fun observeConfig(): Maybe<ExternalConfig> {
        val currentConfig = config
        return if (currentConfig != null) {
            Maybe.just(currentConfig)
        } else {
            Maybe.empty()
        }
    }

    fun setConfig(externalConfig: ExternalConfig) {
        config = externalConfig
    }
}
