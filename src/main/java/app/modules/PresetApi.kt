/*
 * Retrofit endpoint for a named preset's entries. It returns the raw Response so the caller can
 * check the HTTP status itself.
 */
package app.modules

import com.torlatra.app.core.api.models.ModulePresetEntry
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface PresetApi {
    @GET("/modules/presets/{preset_name}")
    fun fetchPreset(
        @Path("preset_name") presetName: String,
        @Query("capabilities") capabilities: String
    ): Single<Response<List<ModulePresetEntry>>>
}
