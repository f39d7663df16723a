/*
 * Fetches the "default" preset, passing the supported versions joined by commas as capabilities,
 * and returns its module names in ascending priority. Any response that is not successful becomes
 * a TvApiException.
 */
package app.modules

import android.util.Log
import com.torlatra.app.Constants
import com.torlatra.app.api.v2.TvApiException
import com.torlatra.app.core.api.models.ModulePresetEntry
import io.reactivex.Single

class DefaultPresetLoader(private val api: PresetApi) {
    fun getDefaultPresetModules(): Single<List<String>> {
        val capabilities = Constants.SupportedVersions.SUPPORTED_VERSIONS.joinToString(",")
        return api.fetchPreset("default", capabilities)
            .doOnError { Log.d("####PRESET", "Error fetching modules from default preset", it) }
            .map {
                if (!it.isSuccessful) {
                    throw TvApiException(it.raw())
                }
                // A successful response with a null body makes this throw, so the Single fails.
                it.body()!!
            }
            .doOnError { Log.d("####PRESET", "Error fetching modules from default preset", it) }
            .map { modulesEntries ->
                modulesEntries.sortedWith(PriorityComparator()).map { it.module }
            }
            .doOnError { Log.d("####PRESET", "Error fetching modules from default preset", it) }
    }

    /**
     * Orders entries by ascending priority, so priorities 3, 1, 2 give modules in the order 1, 2,
     * 3. sortedWith is stable, so equal priorities keep the server's order.
     */
    class PriorityComparator: Comparator<ModulePresetEntry> {
        override fun compare(o1: ModulePresetEntry, o2: ModulePresetEntry): Int =
            compareValues(o1.priority, o2.priority)
    }
}
