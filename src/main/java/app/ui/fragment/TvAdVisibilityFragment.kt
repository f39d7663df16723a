/*
 * Turns two lifecycle signals, the user-visible hint and the started state, into onShown and
 * onHidden calls for ad fragments. Each signal feeds its own BehaviorSubject, and combineLatest
 * reports true only when both are true. The subscription is made in the constructor and disposed
 * in onDetach. onAttach requires a FragmentActivity host and hands the component it builds to
 * injectComponent.
 */
package app.ui.fragment

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.di.FragmentComponent
import app.util2.Logger
import com.torlatra.app.App
import com.torlatra.tvadtechimpl.adapters.TvAdFragment
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject

abstract class TvAdVisibilityFragment : TvAdFragment() {
    private val userVisibleSubject = BehaviorSubject.create<Boolean>()
    private val startedSubject = BehaviorSubject.create<Boolean>()
    /**
     * combineLatest waits until both subjects have a value, so no callback fires before the first
     * onStart and the first setUserVisibleHint; distinctUntilChanged then drops repeats of the
     * same state.
     */
    private val combinedVisibility =
        Observable.combineLatest(userVisibleSubject, startedSubject, VisibilityCombiner())
            .distinctUntilChanged()
    private val disposables = CompositeDisposable()

    init {
        // Once onDetach has disposed this subscription, the fragment gets no more visibility
        // callbacks, even if it is attached again.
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
            // Any other ClassCastException inside injectComponent is also reported with this
            // message.
            throw ClassCastException("${javaClass.simpleName} can only be attached to a FragmentActivity")
        }
    }

    override fun onDetach() {
        disposables.dispose()
        super.onDetach()
    }

    protected abstract fun injectComponent(component: FragmentComponent)

    override fun onStart() {
        super.onStart()
        startedSubject.onNext(true)
    }

    override fun onStop() {
        // The false state is emitted before super.onStop, so onHidden runs while the fragment is
        // still started.
        startedSubject.onNext(false)
        super.onStop()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        userVisibleSubject.onNext(isVisibleToUser)
    }

    abstract fun onShown()

    abstract fun onHidden()

    private class VisibilityCombiner : BiFunction<Boolean, Boolean, Boolean> {
        override fun apply(userVisible: Boolean, started: Boolean): Boolean {
            return userVisible && started
        }
    }
}
