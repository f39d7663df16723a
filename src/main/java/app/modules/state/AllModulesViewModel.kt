/*
 * Keeps the all-modules screen state: the available modules, the ids the user has enabled and the
 * search query, from which buildState makes each AllModulesUiState. updateQuery is the entry
 * point. load fetches both lists on the io scheduler, and publish pushes a fresh state into
 * uiStates. A switch toggle or a disable-all call sends its change to the repository; once the
 * change completes, it updates enabledIds and publishes again. A failed load or change publishes
 * the unchanged state. All subscriptions share one CompositeDisposable, which is cleared with the
 * view model.
 */
package app.modules.state

import androidx.lifecycle.ViewModel
import app.analytics2.AnalyticsTracker
import app.modules.settings.ModuleType
import app.modules.settings.UiAllModulesSettingsModule
import com.torlatra.app.prefs.available.AvailableModule
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import prefs.SettingsModulesRepository

/**
 * The all-modules settings screen: every available module in its section (play providers,
 * channels, editorials, sport), each with a switch that adds it to or removes it from the start
 * feed. A module's id in the user's list is "shortType-id", as the start feed names it.
 */
internal class AllModulesViewModel(
    private val repository: SettingsModulesRepository,
    private val pulse: AnalyticsTracker,
) : ViewModel() {

    data class ViewState(val state: AllModulesUiState)

    private val disposables = CompositeDisposable()
    private var available: List<AvailableModule> = emptyList()
    private var enabledIds: List<String> = emptyList()
    private var query = ""

    /**
     * This runs buildState during construction, so it must stay below the fields that buildState
     * reads. The first state has four empty sections.
     */
    private val mutableUiStates = MutableStateFlow(ViewState(buildState()))
    val uiStates: StateFlow<ViewState> = mutableUiStates

    /**
     * Shows the modules whose name contains query (all of them for an empty query). The modules are
     * loaded on the first call, and again whenever forceNetwork is set.
     */
    fun updateQuery(forceNetwork: Boolean, query: String) {
        this.query = query
        // If a load returns no modules, available stays empty, so every later query change loads
        // again.
        if (forceNetwork || available.isEmpty()) load(forceNetwork) else publish()
    }

    private fun load(forceNetwork: Boolean) {
        disposables.add(
            Observable.combineLatest(
                repository.fetchAvailableModules().toObservable(),
                repository.fetchModuleIds(forceNetwork)
            ) { modules, ids -> modules to ids }
                .subscribeOn(Schedulers.io())
                .subscribe({ (modules, ids) ->
                    available = modules
                    enabledIds = ids
                    publish()
                }, { publish() })
        )
    }

    private fun publish() {
        mutableUiStates.value = ViewState(buildState())
    }

    private fun buildState() = AllModulesUiState(
        providers = section("pp", ModuleType.Pinned),
        channels = section("ch", ModuleType.Active),
        editorials = section("ed", ModuleType.Inactive),
        sport = section("sp", ModuleType.Locked),
        onDisableAllProviders = { disableAll("pp") },
        onDisableAllChannels = { disableAll("ch") },
        onDisableAllEditorials = { disableAll("ed") },
        query = query,
        onRefresh = { load(true) }
    )

    /**
     * For example, the query "pla" keeps a module titled "Play Now" of type "pp". The empty query
     * keeps every module of that type.
     */
    private fun section(shortType: String, moduleType: ModuleType): List<Any> =
        available.filter { it.shortType == shortType && it.title.contains(query, ignoreCase = true) }
            .map { module ->
                UiAllModulesSettingsModule(
                    id = module.id,
                    logoUrl = module.icon.url.orEmpty(),
                    name = module.title,
                    isEnabled = moduleId(module) in enabledIds,
                    onToggle = { enabled -> toggle(module, enabled) },
                    moduleType = moduleType,
                )
            }

    private fun moduleId(module: AvailableModule) = "${module.shortType}-${module.id}"

    private fun toggle(module: AvailableModule, enabled: Boolean) {
        val id = moduleId(module)
        pulse.trackModuleAction(if (enabled) "enable" else "disable", module.shortType, module.title)
        val change = if (enabled) repository.enableModule(id) else repository.disableModule(id)
        // enabledIds changes only after the repository call completes, so the switch shows what
        // was saved.
        apply(change) { if (enabled) enabledIds + id else enabledIds - id }
    }

    private fun disableAll(shortType: String) {
        // Only ids that are enabled now are sent. A section with none enabled gives an empty
        // concat, which completes at once and republishes.
        val ids = available.filter { it.shortType == shortType }.map { moduleId(it) }.filter { it in enabledIds }
        apply(Completable.concat(ids.map { repository.disableModule(it) })) { enabledIds - ids.toSet() }
    }

    private fun apply(change: Completable, newIds: () -> List<String>) {
        disposables.add(
            change.subscribeOn(Schedulers.io())
                .subscribe({
                    enabledIds = newIds()
                    publish()
                }, { publish() })
        )
    }

    override fun onCleared() {
        disposables.clear()
    }
}
