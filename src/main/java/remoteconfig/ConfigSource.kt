package remoteconfig

import remoteconfig2.RemoteConfigData
import io.reactivex.A_2

interface ConfigSource {

    /**
     * Returns the current config synchronously.
     */
    fun getConfig(): RemoteConfigData

    /**
     * Stream of config values for callers that need to react to updates.
     */
    fun observeConfig(): A_2<RemoteConfigData>
}
