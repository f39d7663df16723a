/*
 * Runs onShown and onHidden from two BehaviorSubjects, one fed by setUserVisibleHint and one fed
 * by onStart and onStop. The subscription is created when the fragment is constructed and lives
 * until onDetach. onAttach builds a component for the FragmentActivity host and passes it to the
 * subclass's injectComponent.
 */
package app.ui.fragment

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.di.FragmentComponent
import app.util2.Logger
import com.torlatra.app.App
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject

/**
 * Information regarding the selected/visible state of a fragment.
 *
 * [onShown] and [onHidden] are called whenever the combined state of
 * being user visible and being started changes.
 */
abstract class VisibilityFragment : Fragment() {
    private val userVisibleSubject = BehaviorSubject.create<Boolean>()
    private val startedSubject = BehaviorSubject.create<Boolean>()
    /**
     * Trace: the hint is true and then onStart emits true, so onShown runs; onStop then gives
     * false and onHidden runs. A false hint while stopped gives false again, which
     * distinctUntilChanged filters out. Nothing is emitted until both subjects hold a value.
     */
    private val combinedVisibility =
        Observable.combineLatest(userVisibleSubject, startedSubject, VisibilityPairCombiner())
            .distinctUntilChanged()
    private val disposables = CompositeDisposable()

    init {
        // Errors go to logError instead of being thrown; after an error the subscription ends and
        // no further callbacks arrive.
        disposables.add(combinedVisibility.subscribe(::dispatchVisibility, ::logError))
    }

    private fun dispatchVisibility(visible: Boolean) {
        if (visible) onShown() else onHidden()
    }

    private fun logError(e: Throwable) {
        Logger.error(e)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            injectComponent(
                App.getInstance(context)
                    .createActivityComponent(context as FragmentActivity)
            )
        } catch (e: ClassCastException) {
            // Replaces the cast failure with a message that names the concrete subclass.
            throw ClassCastException("${javaClass.simpleName} can only be attached to a FragmentActivity")
        }
    }

    override fun onDetach() {
        // Disposing in onDetach means a fragment that is attached again gets no visibility
        // callbacks.
        disposables.dispose()
        super.onDetach()
    }

    protected abstract fun injectComponent(component: FragmentComponent)

    override fun onStart() {
        super.onStart()
        startedSubject.onNext(true)
    }

    override fun onStop() {
        startedSubject.onNext(false)
        super.onStop()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        userVisibleSubject.onNext(isVisibleToUser)
    }

    abstract fun onShown()

    abstract fun onHidden()

    private class VisibilityPairCombiner : BiFunction<Boolean, Boolean, Boolean> {
        override fun apply(userVisible: Boolean, started: Boolean): Boolean {
            return userVisible && started
        }
    }
}
