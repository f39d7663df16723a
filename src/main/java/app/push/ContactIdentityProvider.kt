package app.push

import android.content.Context
import com.urbanairship.AirshipComponent
import com.urbanairship.PreferenceDataStore
import com.torlatra.app.remind.RemindManager

/**
 * Airship component holding the remote data and the fetchers for the channel id and the stable contact id.
 */
class ContactIdentityProvider(
    context: Context,
    dataStore: PreferenceDataStore,
    private val remoteData: RemindManager,
    private val channelIdFetcher: () -> String?,
    private val stableContactIdFetcher: suspend () -> String?
) :
    AirshipComponent(context, dataStore) {

    companion object {}

    /**
     * Returns the fixed group number 12 for this component, the same on every call.
     */
    override fun getComponentGroup(): Int {
        return 12
    }
}
