/*
 * Forwards posting and removal to one Handler through open methods a subclass can override.
 * removeCallbacks cancels only pending posts of the same Runnable object.
 */
package com.oblera.pulse.tracker.internal.threads

import android.os.Handler

/** The thread that a part of the tracker runs its work on. */
open class HandlerWrapper(private val handler: Handler) {
    open fun post(task: Runnable) {
        handler.post(task)
    }

    open fun postDelayed(task: Runnable, delayMillis: Long) {
        handler.postDelayed(task, delayMillis)
    }

    open fun removeCallbacks(task: Runnable) {
        handler.removeCallbacks(task)
    }
}
