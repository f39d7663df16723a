/*
 * Keeps the template screen's state in a private field and mirrors each change into a
 * MutableStateFlow that the UI reads through stateFlow. setState is the only writer, so both
 * always hold the same value. load fetches the session on an IO thread and handles the result on
 * the main thread. Subscriptions are gathered in compositeDisposable and cleared in onCleared.
 */
package app.template

import androidx.lifecycle.ViewModel
import com.torlatra.app.account.AccountManager
import async.Async
import responses.FilterResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import session.TemplateNavigator
import session.TokenChecker

class TemplateViewModel(private val accountManager: AccountManager, private val repository: TokenChecker) :
    ViewModel() {
    private var state: TemplateState = TemplateState()
    lateinit var coordinator: TemplateNavigator
    private val mutableState: MutableStateFlow<TemplateState> = MutableStateFlow(TemplateState())
    private val compositeDisposable = CompositeDisposable()

    val stateFlow: StateFlow<TemplateState>
        get() = mutableState

    fun load() {
        // Copying from the current state keeps the text, selection and error message while the
        // request runs.
        setState(state.copy(isLoading = true))
        // getAccessToken is null when there is no active account, and the null is passed on to
        // fetchSession unchanged.
        repository.fetchSession(getAccessToken())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::handleResult, ::handleError)
            .addTo(compositeDisposable)
    }

    fun reset() {
        // A fresh lambda per reset keeps each new state distinct for the state flow
        val state = TemplateState(onSomething = { text, selected -> onTextChanged(text, selected) })
        // Every other field returns to its default, so any earlier text, selection or error
        // message is dropped.
        setState(state)
    }

    private fun onTextChanged(text: String, selected: Boolean) {
        setTextState(text, selected)
    }

    private fun handleError(throwable: Throwable) = setState(
        state.copy(
            isLoading = false,
            errMsg = throwable.localizedMessage ?: ""
        )
    )

    private fun handleResult(async: Async<FilterResponse>) {
        setState(
            when (async) {
                is Async.AsyncLoading, is Async.Loading, is Async.Empty -> state.copy(isLoading = false)
                is Async.Fail -> state.copy(isLoading = false, errMsg = async.error.localizedMessage ?: "")
                is Async.Success -> state.copy(
                    isLoading = false,
                    abc = async.value.text,
                    xyz = async.value.isSelected
                )
            }

        )

    }

    private fun setTextState(text: String, isSelected: Boolean) {
        // Only abc and xyz change; isLoading and errMsg keep their values.
        setState(state.copy(abc = text, xyz = isSelected))
    }

    private fun setState(value: TemplateState) {
        state = value
        mutableState.value = value
    }

    private fun getAccessToken(): String? {
        return accountManager.getActiveAccount()?.accessKey
    }

    override fun onCleared() {
        compositeDisposable.clear()
        super.onCleared()
    }
}
