/*
 * Supplies remote config data either synchronously or as a one-shot Rx Single.
 */
package remoteconfig

import remoteconfig2.RemoteConfigData
import io.reactivex.Single

interface ConfigSource {

    fun getConfig(): RemoteConfigData

    fun observeConfig(): Single<RemoteConfigData>
}
