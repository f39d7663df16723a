/*
 * Keeps three boolean inputs (user visibility, started and view created) in BehaviorSubjects and
 * combines them into three derived signals. Each time one of those signals turns true, it runs a
 * settable callback on the main thread. Visibility is paired with view creation for one signal and
 * with the started flag for the other two, visible-and-started and its complement,
 * invisible-or-stopped. All subscriptions are made at construction, and callbacks are read at
 * emission time, so setOnVisibilityCallbacks can replace them any time before the relevant event.
 */
package app.feed

import android.util.Log
import io.reactivex.functions.BiFunction
import app.util2.Logger
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.subjects.BehaviorSubject

internal class VisibilityTracker(private val screenName: String) {

    /**
     * The subjects start empty, so each combineLatest below emits nothing until both of its inputs
     * have produced at least one value.
     */
    private val visibleSubject = BehaviorSubject.create<Boolean>()
    private val startedSubject = BehaviorSubject.create<Boolean>()
    private val viewCreatedSubject = BehaviorSubject.create<Boolean>()

    /**
     * skip(1) drops the first visibility value, and distinctUntilChanged drops repeats. For
     * example, inputs false, true, true, false reach the combiners as true, false. Three chains
     * subscribe to this stream, so logVisibleState runs once per chain for each value.
     */
    private val visibleObservable: Observable<Boolean> = visibleSubject
        .skip(1)
        .distinctUntilChanged()
        .doOnNext { logVisibleState(it) }

    private val viewCreatedObservable: Observable<Boolean> = viewCreatedSubject
        .distinctUntilChanged()
        .doOnNext { logViewCreatedState(it) }

    private val startedObservable: Observable<Boolean> = startedSubject
        .distinctUntilChanged()
        .doOnNext { logStartedState(it) }

    /**
     * True only while visible and view created. The trailing distinctUntilChanged makes the
     * callback fire once per change to true rather than on every input that keeps it true.
     */
    private val visibleAndViewCreatedObservable: Observable<Boolean> =
        Observable.combineLatest(visibleObservable, viewCreatedObservable, VisibleAndViewCreatedCombiner<Boolean, Boolean, Boolean>())
            .distinctUntilChanged()

    /**
     * Same shape with the started flag. Visible true followed by onStarted gives one true, and a
     * repeated onStarted adds nothing.
     */
    private val visibleAndStartedObservable: Observable<Boolean> =
        Observable.combineLatest(visibleObservable, startedObservable, VisibleAndStartedCombiner<Boolean, Boolean, Boolean>())
            .distinctUntilChanged()

    /**
     * The complement of visible-and-started over the same inputs, so for every input pair exactly
     * one of the two is true. Visible false with started true fires it on the very first pair.
     */
    private val invisibleOrStoppedObservable: Observable<Boolean> =
        Observable.combineLatest(visibleObservable, startedObservable, InvisibleOrStoppedCombiner<Boolean, Boolean, Boolean>())
            .distinctUntilChanged()

    /**
     * These are vars so the subscribers always call whatever was set last. The defaults do
     * nothing, and only setOnVisibilityCallbacks can replace them.
     */
    var onVisibleAndViewCreated: () -> Unit = ::defaultOnVisibleAndViewCreated
        private set
    var onVisibleAndStarted: () -> Unit = ::defaultOnVisibleAndStarted
        private set
    var onInvisibleOrStopped: () -> Unit = ::defaultOnInvisibleOrStopped
        private set

    init {
        // observeOn delivers each value asynchronously on the Android main thread, and onReady
        // ignores false values. Errors end the stream after only being logged through Logger.d.
        visibleAndViewCreatedObservable.observeOn(AndroidSchedulers.mainThread()).safeSubscribe(object : DisposableObserver<Boolean>() {
            fun onReady(isReady: Boolean) {
                if (isReady) {
                    onVisibleAndViewCreated.invoke()
                    Log.d(TAG, "$screenName onVisibleAndViewCreated()")
                }
            }

            override fun onNext(value: Boolean) {
                onReady(value)
            }

            override fun onError(e: Throwable) {
                Logger.d(e)
            }

            override fun onComplete() {
            }
        })

        visibleAndStartedObservable.observeOn(AndroidSchedulers.mainThread()).safeSubscribe(object : DisposableObserver<Boolean>() {
            fun onReady(isReady: Boolean) {
                if (isReady) {
                    onVisibleAndStarted.invoke()
                    Log.d(TAG, "$screenName onVisibleAndStarted()")
                }
            }

            override fun onNext(value: Boolean) {
                onReady(value)
            }

            override fun onError(e: Throwable) {
                Logger.d(e)
            }

            override fun onComplete() {
            }
        })

        invisibleOrStoppedObservable.observeOn(AndroidSchedulers.mainThread()).safeSubscribe(object : DisposableObserver<Boolean>() {
            fun onReady(isReady: Boolean) {
                if (isReady) {
                    onInvisibleOrStopped.invoke()
                    Log.d(TAG, "$screenName onInvisibleOrStopped()")
                }
            }

            override fun onNext(value: Boolean) {
                onReady(value)
            }

            override fun onError(e: Throwable) {
                Logger.d(e)
            }

            override fun onComplete() {
            }
        })
    }

    fun setOnVisibilityCallbacks(
        onVisibleAndViewCreated: () -> Unit,
        onVisibleAndStarted: () -> Unit,
        onInvisibleOrStopped: () -> Unit
    ) {
        this.onVisibleAndViewCreated = onVisibleAndViewCreated
        this.onVisibleAndStarted = onVisibleAndStarted
        this.onInvisibleOrStopped = onInvisibleOrStopped
    }

    fun setVisibleToUser(isVisibleToUser: Boolean) {
        visibleSubject.onNext(isVisibleToUser)
    }

    /**
     * View creation feeds only the visible-and-view-created signal; neither onViewDestroyed nor
     * onViewCreated changes the other two signals.
     */
    fun onViewDestroyed() {
        viewCreatedSubject.onNext(false)
    }

    fun onStarted() {
        startedSubject.onNext(true)
    }

    fun onStopped() {
        startedSubject.onNext(false)
    }

    fun onViewCreated() {
        viewCreatedSubject.onNext(true)
    }

    private fun defaultOnVisibleAndViewCreated() = Unit

    private fun defaultOnVisibleAndStarted() = Unit

    private fun defaultOnInvisibleOrStopped() = Unit

    private class VisibleAndViewCreatedCombiner<T1 : Any, T2 : Any, R : Any> : BiFunction<T1, T2, R> {

        /**
         * The unchecked casts hold because every use supplies Boolean for all three type
         * arguments.
         */
        override fun apply(isVisible: T1, isViewCreated: T2): R {
            return (isVisible as Boolean && isViewCreated as Boolean) as R
        }
    }

    private class VisibleAndStartedCombiner<T1 : Any, T2 : Any, R : Any> : BiFunction<T1, T2, R> {

        override fun apply(isVisible: T1, isStarted: T2): R {
            return (isVisible as Boolean && isStarted as Boolean) as R
        }
    }

    private class InvisibleOrStoppedCombiner<T1 : Any, T2 : Any, R : Any> : BiFunction<T1, T2, R> {

        override fun apply(isVisible: T1, isStarted: T2): R {
            // True when either input is false. For example, visible true and started false gives
            // true.
            return (!(isVisible as Boolean) || !(isStarted as Boolean)) as R
        }
    }

    /**
     * Called from doOnNext, so it logs each distinct value as it passes through a subscribing
     * chain.
     */
    private fun logVisibleState(isVisible: Boolean) {
        val state = when (isVisible) {
            true -> "VISIBLE"
            false -> "INVISIBLE"
        }

        Log.d(TAG, "$screenName $state")
    }

    private fun logViewCreatedState(isViewCreated: Boolean) {
        val state = when (isViewCreated) {
            true -> "VIEW_CREATED"
            false -> "VIEW_DESTROYED"
        }

        Log.d(TAG, "$screenName $state")
    }

    private fun logStartedState(isStarted: Boolean) {
        val state = when (isStarted) {
            true -> "STARTED"
            false -> "STOPPED"
        }

        Log.d(TAG, "$screenName $state")
    }

    companion object {

        private const val TAG = "VisibilityTracker"
    }
}
