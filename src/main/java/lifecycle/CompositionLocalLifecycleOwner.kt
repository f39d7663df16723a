package lifecycle

import Df.e_2
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.lifecycle.LifecycleOwner

/**
 * Composition local for the [LifecycleOwner]. The `LocalLifecycleOwner` of compose-ui is looked up
 * at runtime; when it can't be used, a local of our own is created instead.
 */
val lifecycleOwnerProvider: ProvidableCompositionLocal<LifecycleOwner> = findLifecycleOwnerProvider()
    ?: staticCompositionLocalOf(MissingLifecycleOwner)

// Returns null when the getter is missing, carries the checked annotation or returns no composition local
private fun findLifecycleOwnerProvider(): ProvidableCompositionLocal<LifecycleOwner>? {
    return runCatching {
        // The getter is looked up reflectively, so a missing class or method throws here and
        // runCatching turns that into null.
        val method = LifecycleOwner::class.java.classLoader!!
            .loadClass("androidx.compose.ui.platform.AndroidCompositionLocals_androidKt")
            .getMethod("getLocalLifecycleOwner")

        // A getter marked with e_2 is not used, and the fallback local is created instead.
        if (method.annotations.any { it is e_2 }) {
            null
        } else {
            // The cast is checked only against ProvidableCompositionLocal; the type argument is
            // erased at runtime.
            @Suppress("UNCHECKED_CAST")
            method.invoke(null) as? ProvidableCompositionLocal<LifecycleOwner>
        }
    }.getOrElse { null }
}

// Fails when the lifecycle owner is read without having been provided
private object MissingLifecycleOwner : () -> LifecycleOwner {
    /**
     * The fallback local's default throws, so any read without a provider fails immediately.
     */
    override fun invoke(): LifecycleOwner = error("CompositionLocal LocalLifecycleOwner not present")
}
