/*
 * Drives a screen that lists the user's modules. It merges the repository's module map with the
 * account state, turns each result into list items that carry per-module callbacks, and publishes
 * screen states through LiveData. loadModules starts the stream, and both handleResult and
 * showLoadError build each new state by copying the data of currentState, so every state set here
 * carries non-null data. Item callbacks report removals and moves to both analytics trackers and
 * write changes through the repository, observing the results on the main thread. Subscriptions
 * live in disposables, which clearDisposables and onCleared clear.
 */
package app.mymodules

import app.mymodules.contract.MyModulesRepository
import modules.AllModulesNavigation
import app.analytics2.AnalyticsTracker
import app.mymodules2.EmptyModuleItem
import app.mymodules2.LoggedOutHeaderItem
import app.modules.settings.ModuleType
import app.modules.settings.MyModulesSettingsModule
import app.modules.settings.UiAction
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.torlatra.app.StringIds
import com.torlatra.app.TvLogger
import com.torlatra.app.account.AccountManager
import com.torlatra.app.prefs.available.AvailableModule
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import tracking.Analytics
import listitems.UiItem

class MyModulesViewModel(
    private val navigator: AllModulesNavigation,
    private val repository: MyModulesRepository,
    private val analytics: Analytics,
    private val pulse: AnalyticsTracker,
    private val accountManager: AccountManager
) : ViewModel() {

    /**
     * Exposed LiveData that the screen observes; setState is the only writer here.
     */
    private val state = MutableLiveData<ViewState<MyModulesUiModel>>()
    /**
     * Starts as Loading with a default model, so the first copy() in handleResult or showLoadError
     * has data to build on.
     */
    private var currentState: ViewState<MyModulesUiModel> = ViewState.Loading(MyModulesUiModel())
    private val disposables = CompositeDisposable()
    private val loadDisposables = CompositeDisposable()

    /**
     * clear() disposes the running subscriptions but leaves the composite usable, so loadModules
     * can be called again afterwards.
     */
    fun clearDisposables() {
        disposables.clear()
    }

    fun getState(): MutableLiveData<ViewState<MyModulesUiModel>> = state

    /**
     * Each call adds another subscription to disposables, and earlier ones keep running until
     * clearDisposables or onCleared; retryLoad passes true.
     */
    fun loadModules(forceNetwork: Boolean) {
        // combineLatest emits only once both sources have emitted, then re-emits whenever either
        // one changes; the combiner maps Anonymous to NotLoggedIn and Authenticated to Loaded with
        // the latest map.
        Observable.combineLatest(repository.observeModules(forceNetwork), accountManager.observeAccountState(), ModulesAccountCombiner<Map<String, Any>, AccountManager.AccountState, ModulesResult>())
            .distinctUntilChanged()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(onResult, onError)
            .addTo(disposables)
    }

    fun onViewClosed() {
        analytics.trackMyModulesClosed()
        pulse.trackAppResume()
    }

    private val onResult: (ModulesResult) -> Unit = {
        handleResult(it)
    }

    private val onError: (Throwable) -> Unit = {
        showLoadError(it)
    }

    /**
     * Runs on the main thread. A throw inside this method ends the stream and reaches onError,
     * which switches the screen to the error state.
     */
    private fun handleResult(result: ModulesResult) {
        when (result) {
            is ModulesResult.Loaded -> {
                logEvent()

                val items = arrayListOf<UiItem>()

                // The header is chosen from the account manager's current flag rather than from
                // the result, so a signed-in user gets EmptyModuleItem first.
                when (accountManager.isLoggedIn) {
                    true -> items.add(EmptyModuleItem())
                    false -> items.add(LoggedOutHeaderItem(goToLoggedIn = ::promptLogIn))
                }

                // List layout: header at index 0, settings action at index 1, then one entry per
                // module in the map's iteration order.
                items.add(UiAction(::navigateToModuleSettings))

                items.addAll(result
                    .modules
                    .map {
                        val item = it.value

                        // Only AvailableModule values with shortType "ch", "sp", "pp" or "ed" are
                        // turned into items; these map to Active, Locked, Pinned and Inactive, and
                        // each type gets its own remove and move helpers.
                        if (item is AvailableModule) {
                            when (item.shortType) {
                                "ch" -> {
                                    MyModulesSettingsModule(
                                        item.id,
                                        item.icon.url,
                                        item.title,
                                        true,
                                        {removeChannelModule(it, item)},
                                        {moveChannelToBottom(item)},
                                        {moveChannelToTop(item)},
                                        ModuleType.Active
                                    )
                                }

                                "sp" -> {
                                    MyModulesSettingsModule(
                                        item.id,
                                        item.icon.url,
                                        item.title,
                                        true,
                                        {removeSportModule(it, item)},
                                        {moveSportToBottom(item)},
                                        {moveSportToTop(item)},
                                        ModuleType.Locked
                                    )
                                }

                                "pp" -> {
                                    MyModulesSettingsModule(
                                        item.id,
                                        item.icon.url,
                                        item.title,
                                        true,
                                        {removePlayProviderModule(it, item)},
                                        {movePlayProviderToBottom(item)},
                                        {movePlayProviderToTop(item)},
                                        ModuleType.Pinned
                                    )
                                }

                                "ed" -> {
                                    MyModulesSettingsModule(
                                        item.id,
                                        item.icon.url,
                                        item.title,
                                        true,
                                        {removeEditorialModule(it, item)},
                                        {moveEditorialToBottom(item)},
                                        {moveEditorialToTop(item)},
                                        ModuleType.Inactive
                                    )
                                }

                                else -> {
                                    // Any other short type, or any value that is not an
                                    // AvailableModule, throws and drops the whole load into the
                                    // error state.
                                    throw IllegalArgumentException("This type of module should have been filtered out!")
                                }
                            }
                        } else {
                            throw IllegalArgumentException("This type of module should have been filtered out!")
                        }
                    })

                // copy() keeps fields not named here, so an onRefresh set earlier by showLoadError
                // survives into the content state.
                val loadedState = currentState.data!!.copy(
                    onLogIn = ::promptLogInOnRefresh,
                    onItemsMoved = ::handleItemsMoved,
                    items = items.toList()
                )

                setState(ViewState.Content(loadedState))
            }
            is ModulesResult.NotLoggedIn -> {
                // Only the login callback changes, so the items from an earlier Content state stay
                // in the model.
                val loadedState = currentState.data!!.copy(
                    onLogIn = ::promptLogInOnRetry
                )

                setState(ViewState.LoggedOut(loadedState))
            }
        }
    }

    /**
     * Reached through onRefresh on the error state; it forces the network path and adds a new
     * subscription.
     */
    private fun retryLoad() {
        loadModules(true)
    }

    private fun promptLogInOnRetry() {
        showLogInPrompt()
    }

    private fun promptLogInOnRefresh() {
        showLogInPrompt()
    }

    private fun promptLogIn() {
        showLogInPrompt()
    }

    private fun showLogInPrompt() {
        // A null string from analytics becomes an empty origin through orEmpty().
        navigator.openWithOrigin(analytics.getString(StringIds.logInPrompt).orEmpty())
    }

    private fun navigateToModuleSettings() {
        navigator.openAllModules()
    }

    /**
     * The throwable is not inspected; every failure shows the same error state, with retryLoad as
     * its refresh action.
     */
    private fun showLoadError(e: Throwable) {
        val errorState = currentState.data!!.copy(
            onRefresh = ::retryLoad
        )

        setState(ViewState.Error(errorState))
    }

    private fun handleItemsMoved(items: List<UiItem>, from: Int, to: Int) {
        saveModuleOrder(items, from, to)
    }

    /**
     * The top/bottom move helpers only record analytics; the new order is persisted by
     * saveModuleOrder when the list reports a drag.
     */
    private fun movePlayProviderToBottom(data: Any) {
        val module = data as AvailableModule
        analytics.trackMovePlayProviderToBottom(module.title)
        pulse.trackModuleAction("moveBottom", "lormeVik", module.title)
    }

    /**
     * Each remove helper fixes the module type that removeModule uses to pick its tracking calls,
     * and passes the entry's key on as the repository key.
     */
    private fun removePlayProviderModule(entry: Map.Entry<String, Any>, module: Any) {
        removeModule(entry.key, ModuleType.Pinned, (module as AvailableModule).title)
    }

    private fun moveEditorialToTop(data: Any) {
        val module = data as AvailableModule
        analytics.trackMoveEditorialToTop(module.title)
        pulse.trackModuleAction("moveTop", "editorial", module.title)
    }

    private fun moveSportToBottom(data: Any) {
        val module = data as AvailableModule
        analytics.trackMoveSportToBottom(module.title)
        pulse.trackModuleAction("moveBottom", "sport", module.title)
    }

    private fun movePlayProviderToTop(data: Any) {
        val module = data as AvailableModule
        analytics.trackMovePlayProviderToTop(module.title)
        pulse.trackModuleAction("moveTop", "lormeVik", module.title)
    }

    private fun removeEditorialModule(entry: Map.Entry<String, Any>, module: Any) {
        removeModule(entry.key, ModuleType.Inactive, (module as AvailableModule).title)
    }

    private fun moveChannelToBottom(data: Any) {
        val module = data as AvailableModule
        analytics.trackMoveChannelToBottom(module.title)
        pulse.trackModuleAction("moveBottom", "channel", module.title)
    }

    private fun moveEditorialToBottom(data: Any) {
        val module = data as AvailableModule
        analytics.trackMoveEditorialToBottom(module.title)
        pulse.trackModuleAction("moveBottom", "editorial", module.title)
    }

    private fun moveSportToTop(data: Any) {
        val module = data as AvailableModule
        analytics.trackMoveSportToTop(module.title)
        pulse.trackModuleAction("moveTop", "sport", module.title)
    }

    private fun removeChannelModule(entry: Map.Entry<String, Any>, module: Any) {
        removeModule(entry.key, ModuleType.Active, (module as AvailableModule).title)
    }

    private fun removeSportModule(entry: Map.Entry<String, Any>, module: Any) {
        removeModule(entry.key, ModuleType.Locked, (module as AvailableModule).title)
    }

    private fun moveChannelToTop(data: Any) {
        val module = data as AvailableModule
        analytics.trackMoveChannelToTop(module.title)
        pulse.trackModuleAction("moveTop", "channel", module.title)
    }

    /**
     * currentState is set synchronously before posting, so the next copy() sees it even before the
     * posted value reaches observers; postValue delivers on the main thread, and if several values
     * are posted before delivery, only the last one reaches observers.
     */
    private fun setState(state: ViewState<MyModulesUiModel>) {
        currentState = state
        this.state.postValue(state)
    }

    /**
     * Tracks the removal under the type's category, then asks the repository to update the module
     * by key; the list changes only when observeModules emits again.
     */
    private fun removeModule(moduleKey: String, type: ModuleType, title: String) {
        when (type) {
            ModuleType.Active -> {
                analytics.trackRemoveChannelModule(title)
                pulse.trackModuleAction("remove", "channel", title)
            }

            ModuleType.Pinned -> {
                analytics.trackRemovePlayProviderModule(title)
                pulse.trackModuleAction("remove", "lormeVik", title)
            }

            ModuleType.Inactive -> {
                analytics.trackRemoveEditorialModule(title)
                pulse.trackModuleAction("remove", "editorial", title)
            }

            ModuleType.Locked -> {
                analytics.trackRemoveSportModule(title)
                pulse.trackModuleAction("remove", "sport", title)
            }
        }

        // A failed update goes to ignoreError, so nothing changes on screen and the error state is
        // not used.
        disposables.add(
            repository.updateModule(moduleKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::logDisableModuleEvent, ::ignoreError)
        )
    }

    private fun saveModuleOrder(items: List<UiItem>, previousPosition: Int, newPosition: Int) {
        // newPosition must be a valid index into items, or this throws; the item at the drop
        // position is tracked only if it is a module entry, so header and action items are skipped
        // silently.
        val item = items[newPosition] as? MyModulesSettingsModule
        item?.let {
            pulse.trackModuleAction("move", when (it.moduleType) {
                ModuleType.Pinned -> "lormeVik"
                ModuleType.Active -> "channel"
                ModuleType.Inactive -> "editorial"
                ModuleType.Locked -> "sport"
            }, it.name)
        }

        // Builds the saved order from the module entries alone, reusing the short-type prefixes.
        // Example: [header, action, Pinned id 5, Active id 2] gives ["pp-5", "ch-2"].
        val newOrder = items.filterIsInstance<MyModulesSettingsModule>().map {
            when (it.moduleType) {
                ModuleType.Pinned -> "pp-${it.id}"
                ModuleType.Active -> "ch-${it.id}"
                ModuleType.Inactive -> "ed-${it.id}"
                ModuleType.Locked -> "sp-${it.id}"
            }
        }

        disposables.add(
            repository.updateModules(newOrder)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, ::ignoreError)
        )
    }

    private fun logDisableModuleEvent() {
        TvLogger.logInfo("modules:events", "MyModules disable module event")
    }

    /**
     * Discards failures from repository writes; the current screen state is left as it is.
     */
    private fun ignoreError(e: Throwable) {
        // No op
    }

    /**
     * Plain classes, not data classes, so two results compare equal only when they are the same
     * instance.
     */
    sealed class ModulesResult {
        class Loaded(val modules: Map<String, Any>) : ModulesResult()
        class NotLoggedIn : ModulesResult()
    }

    private fun logEvent() {
        TvLogger.logInfo("modules:events", "MyModules update module event")
    }

    /**
     * Clears both composites before the view model is destroyed, which stops any loads and
     * repository writes still in progress.
     */
    override fun onCleared() {
        loadDisposables.clear()
        disposables.clear()
        super.onCleared()
    }
}
