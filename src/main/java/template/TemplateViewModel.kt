/*
 * Keeps the template screen's state as a UiState around a TemplateUiModel. The state is held in
 * currentState and mirrored to the uiState LiveData by setState. load fetches the form off the
 * main thread and turns the result into Success or Error. showEditor installs a model whose
 * callback sends edits back as new Success states.
 */
package template

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.template.data.TemplateRepository
import form.Form
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import template.UiState.Content
import template.UiState.Error
import template.UiState.Idle
import template.UiState.Loading
import template.UiState.Success

class TemplateViewModel(
    private val repository: TemplateRepository
) : ViewModel() {

    /**
     * Starts Idle with a default model, so currentState.data always exists for the copy calls
     * below.
     */
    private var currentState: UiState<TemplateUiModel> = Idle(data = TemplateUiModel())
    private val disposables = CompositeDisposable()

    val uiState: MutableLiveData<UiState<TemplateUiModel>> = MutableLiveData()

    private fun setState(value: UiState<TemplateUiModel>) {
        currentState = value
        uiState.value = value
    }

    private fun updateForm(foo: String, bar: Boolean) {
        // copy keeps errMsg and onSomething, so a model wired by showEditor stays wired after each
        // edit.
        val newState = currentState.data.copy(foo = foo, bar = bar)
        setState(Success(data = newState))
    }

    /**
     * Results are observed on the main thread because setState assigns LiveData.value, which must
     * run there.
     */
    fun load() {
        setState(Loading(data = currentState.data.copy()))
        repository
            .loadForm()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer(::onDataLoaded), Consumer(::onLoadError))
            .let(disposables::add)
    }

    // Loaded results go through setState; errors are published to uiState only
    private fun onDataLoaded(form: Form) {
        val newState = currentState.data.copy(foo = form.foo, bar = form.bar)
        setState(Success(data = newState))
    }

    private fun onLoadError(error: Throwable) {
        val newState = currentState.data.copy(errMsg = error.localizedMessage.orEmpty())
        uiState.value = Error(data = newState)
    }

    fun showEditor() {
        // Built from defaults, so foo, bar and errMsg reset; only the callback is set.
        val editor = TemplateUiModel(
            onSomething = ::onFormChanged
        )
        setState(Content(data = editor))
    }

    private fun onFormChanged(foo: String, bar: Boolean) {
        updateForm(foo, bar)
    }

    override fun onCleared() {
        // Disposing pending loads stops their callbacks from changing state after the ViewModel is
        // cleared.
        disposables.clear()
        super.onCleared()
    }
}
