/*
 * Turns a view's clicks into a stream by setting the view's single click listener.
 */
package ext

import android.view.View
import io.reactivex.Observable

/** The clicks on a view as a stream; disposing it removes the click listener. */
object ViewClicks {
    /**
     * A second subscription replaces the first one's listener, and disposing either one clears it.
     */
    fun clicks(view: View): Observable<Unit> = Observable.create { emitter ->
        view.setOnClickListener { if (!emitter.isDisposed) emitter.onNext(Unit) }
        emitter.setCancellable { view.setOnClickListener(null) }
    }
}
