/*
 * Creates the main-thread dispatcher and helpers that build Handlers, asynchronous when asked, and
 * wrap them as HandlerDispatchers.
 */
@file:JvmName("MainDispatchers")

package app.dispatch.android

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

/**
 * Null instead of throwing when the main-looper handler or its context cannot be built, so users
 * must handle its absence.
 */
@JvmField
val mainDispatcher: HandlerDispatcher? = runCatching {
    HandlerContext(Looper.getMainLooper().createHandler(true))
}.getOrNull()


// -- BEGIN Choreographer

@Volatile
private var choreographer: Choreographer? = null

fun Looper.createHandler(async: Boolean): Handler {
    return if (async) {
        // API 28 and later call the static Handler.createAsync by reflection.
        if (Build.VERSION.SDK_INT >= 28) {
            Handler::class.java.getDeclaredMethod(
                "createAsync",
                Looper::class.java
            ).let { it(null, this) as Handler }
        } else {
            // Older versions try the three-argument constructor with async set to true; only
            // NoSuchMethodException falls back to an ordinary Handler.
            try {
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                ).newInstance(this, null, true)
            } catch (e: NoSuchMethodException) {
                Handler(this)
            }
        }
    } else {
        Handler(this)
    }
}

fun Handler.createHandlerDispatcher(
    name: String?
): HandlerDispatcher = HandlerContext(this, name)
