package app.extensions

import android.view.View
import io.reactivex.Observable

/**
 * Each subscription replaces whatever click listener the view already had. Disposing of it clears
 * the listener, so only one subscriber at a time receives clicks.
 */
fun View.clicks(): Observable<Unit> = Observable.create { emitter ->
    setOnClickListener { emitter.onNext(Unit) }
    emitter.setCancellable { setOnClickListener(null) }
}

/**
 * Fails when the view has no layout params yet, for example before it is attached. Reassigning the
 * params is what triggers a new layout.
 */
fun View.setSize(widthSize: Int = this.width, heightSize: Int = this.height) {
    this.layoutParams =
        this.layoutParams.apply { this.width = widthSize;this.height = heightSize }
}

/** [setSize] under the name that callers use to change one side only. */
fun View.updateSize(widthSize: Int = this.width, heightSize: Int = this.height) = setSize(widthSize, heightSize)
