/*
 * Provides one shared j_2 instance, built on a storage manager labelled FallbackBuiltIns, that
 * calls f(true) during construction and reports the default BuiltInsConfig.
 */
package app.descriptors2

import app.builtins.BuiltInsConfig
import kotlin.reflect.jvm.internal.impl.builtins.j_2
import util.concurrent.NamedStorageManager

internal class FallbackBuiltIns private constructor() :
    j_2(
        NamedStorageManager(
            "FallbackBuiltIns"
        )
    ) {
    init {
        f(true)
    }

    override fun M(): BuiltInsConfig.Default = BuiltInsConfig.Default

    companion object {

        private val INSTANCE: j_2 = FallbackBuiltIns()
        fun getInstance(): j_2 {
            return INSTANCE
        }
    }
}
