/*
 * Turns a push settings list into an opt-out request, posts it, and maps the HTTP reply to success
 * or an error.
 */
package app.push

import com.torlatra.app.account.AccountManager
import com.torlatra.app.api.v2.TvApiException
import com.torlatra.app.api.v2.TvApiInterface
import com.torlatra.app.api.v2.models.PushSetting
import com.torlatra.app.api.v2.requestobjects.dto.OptoutTagsPayload
import io.reactivex.Observable
import tags.TagSyncManager
import javax.inject.Inject

/**
 * Saves the push settings screen's choices: every unchecked setting becomes an opt-out tag of this
 * device, and the server's opt-out list is replaced with them.
 */
class PushSettingsInteractor @Inject constructor(
    private val api: TvApiInterface,
    private val accountManager: AccountManager
) {
    /** Emits true once the server has taken the settings; fails with the server's error. */
    fun saveSettings(settings: List<PushSetting>): Observable<Boolean> {
        // Checked settings are left out, so an empty opt-out list means every setting is on. For
        // example, A checked and B unchecked sends an opt-out list holding only B's ident. With no
        // active account the access key is null.
        val payload = OptoutTagsPayload(
            optout = settings.filter { !it.isChecked }.map { it.ident },
            accessKey = accountManager.getActiveAccount()?.accessKey,
            urbanAirshipChannelId = TagSyncManager.getChannelId()
        )
        // A non-successful response throws inside map, so subscribers get onError with a
        // TvApiException instead of a false value, and the Observable never emits false.
        return api.postOptoutTags(payload).map { response ->
            if (!response.isSuccessful) throw TvApiException(response.raw())
            true
        }
    }
}
