package app.dispatch.android

import Hf.a_2
import Hf.g_2
import android.os.Build
import gh.H_2
import java.lang.reflect.Method
import java.lang.reflect.Modifier

/**
 * An exception handler that passes exceptions to the thread's uncaught exception pre-handler
 * (looked up by reflection) on API 26 and 27.
 */
@Suppress("DEPRECATION")
class AndroidExceptionHandler : a_2(H_2.J), H_2 {
    // cached lookup result; `this` means the lookup has not run yet
    // `@Volatile` provides the needed safe publication
    @Volatile
    private var _preHandler: Any? = this

    // uses reflection to find a public static `Thread.getUncaughtExceptionPreHandler()`,
    // null when it cannot be found
    private fun findPreHandler(): Method? = _preHandler.let {
        // Any value other than `this` is a finished lookup, a cached null included. Concurrent
        // first calls may each run the lookup, but they store equal results.
        if (it !== this) return it as Method?
        var method: Method? = null
        try {
            val m = Thread::class.java.getDeclaredMethod("getUncaughtExceptionPreHandler")
            // A non-public or instance method counts as absent, because it is invoked below with a
            // null receiver.
            if (Modifier.isPublic(m.modifiers) && Modifier.isStatic(m.modifiers))
                method = m
        } catch (e: Throwable) {
            // cannot find method -- go without a pre-handler
        }
        _preHandler = method
        return method
    }

    override fun q0(context: g_2, exception: Throwable) {
        // Outside API 26..27 the exception is not forwarded anywhere.
        when (Build.VERSION.SDK_INT) {
            in 26..27 -> {
                val preHandler = findPreHandler()
                // The method is static, so the receiver is null. No pre-handler may be set, hence
                // the type check.
                val currentPreHandler = preHandler?.invoke(null)
                if (currentPreHandler is Thread.UncaughtExceptionHandler) {
                    currentPreHandler.uncaughtException(Thread.currentThread(), exception)
                }
            }
        }
    }
}
