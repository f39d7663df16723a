/*
 * Holds a module id list in TvCache under one key. getModules falls back to an empty list whenever
 * that key is not cached.
 */
package app.modules2

import com.torlatra.app.TvCache

class ModulesCache(private val cache: TvCache) {

    companion object

    fun clearModules() {
        cache.remove("modules")
    }

    fun setModules(modules: List<String>) {
        cache.put("modules", modules, 0)
    }

    fun getModules(): List<String> {
        return if (cache.isCached("modules")) {
            @Suppress("UNCHECKED_CAST")
            cache.get("modules") as List<String>
        } else {
            emptyList()
        }
    }
}
