/*
 * Keeps a list of module tag strings in three tiers: a memory cache, stored preferences and the
 * network. observeModules emits one load on subscribe, then a new load after each login or logout
 * and after each listener callback fired by saveModules; switchMapSingle keeps only the newest
 * load. The add, remove and sync methods run on the io scheduler and write through saveModules,
 * which updates the server when an account is active and then stores locally. They then refresh
 * notification tags for the prefixes they touched. The listeners list is shared between
 * listenerEvents subscriptions and saveModules, and login or logout wipes both local tiers before
 * reloading.
 */
package app.modules

import app.modules2.ModulesCache
import app.modules2.ModulesPreferences
import com.torlatra.app.Constants
import com.torlatra.app.TvLogger
import com.torlatra.app.account.AccountManager
import com.torlatra.app.account.AccountManager.AccountManagerEvent
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import tags.TagSyncManager
import app.startfeed4.UserNetwork

class ModulesRepository(
    private val modulesCache: ModulesCache,
    private val modulesDatabase: ModulesPreferences,
    private val modulesNetwork: DefaultPresetLoader,
    private val userNetwork: UserNetwork,
    private val accountManager: AccountManager,
    private val notificationApi: TagSyncManager,
) {
    /**
     * Holds one EmitterListener per live subscription to listenerEvents; saveModules walks this
     * list to push ChangedEvent or RevertedEvent into each stream.
     */
    private val listeners = ArrayList<ModulesListener>()
    
    /**
     * A login or logout clears the memory and stored modules, so the following load in
     * observeModules falls through to the network for the new account state; other account events
     * are dropped.
     */
    private val accountChanges: Observable<ModulesEvent> =
        accountManager.getAccountEvents()
            .filter { it is AccountManagerEvent.LoggedIn || it is AccountManagerEvent.LoggedOut }
            .map {
                modulesCache.clearModules()
                modulesDatabase.clear()
                ModulesEvent.ChangedEvent()
            }
    
    /**
     * Each subscription registers its own listener and removes it on dispose, so listeners.size
     * equals the number of live subscriptions.
     */
    private val listenerEvents: Observable<ModulesEvent> =
        Observable.create { emitter ->
            val listener = EmitterListener(emitter)
            listeners.add(listener)
            emitter.setCancellable {
                TvLogger.logInfo("modules:events", "remove listener")
                listeners.remove(listener)
            }
        }
    
    /**
     * If the memory cache is empty, the stored list is read and copied into memory; if the stored
     * list is empty too, the cache stays empty and the next read repeats this fallback.
     */
    val cachedModules: List<String>
        get() {
            var modules = modulesCache.getModules()
            if (modules.isEmpty()) {
                modules = modulesDatabase.getModules()
                modulesCache.setModules(modules)
            }
            return modules
        }

    val channelTags: List<String>
        get() = cachedModules.filter { it.startsWith("ch") }
    
    /**
     * Each tag loses everything up to its first dash, so "ch-42" becomes "42"; a tag with no dash
     * is returned whole.
     */
    val channelIds: List<String>
        get() = channelTags.map { it.substringAfter("-") }
    
    val editedTags: List<String>
        get() = cachedModules.filter { it.startsWith("ed") }

    val presetTags: List<String>
        get() = cachedModules.filter { it.startsWith("pp") }

    val presetIds: List<String>
        get() = presetTags.map { it.substringAfter("-") }
    
    private fun mergedEvents(): Observable<ModulesEvent> = Observable.merge(accountChanges, listenerEvents)
    
    // Memory cache, then stored modules, then network; the first non-empty list wins.
    private fun firstNonEmptyModules(): Single<List<String>> =
        Single.concat(
            readCacheSingle(),
            readDatabaseAndCache(),
            fetchFromNetwork(),
        )
            .filter { it.isNotEmpty() }
            .first(emptyList())
    
    private fun readCacheSingle(): Single<List<String>> = Single.fromCallable { modulesCache.getModules() }
    
    /**
     * Caches whatever storage returns, even an empty list.
     */
    private fun readDatabaseAndCache(): Single<List<String>> =
        Single.fromCallable { modulesDatabase.getModules() }
            .doOnSuccess { modulesCache.setModules(it) }
    
    /**
     * Deferred so the active account is read when the Single is subscribed. Without an account,
     * the default preset is fetched only when modules were never set or came from the default
     * preset; otherwise the stored list is returned as is. With an account, the server list
     * replaces the stored user modules and the memory cache is cleared, so the next cachedModules
     * read reloads from storage.
     */
    private fun fetchFromNetwork(): Single<List<String>> =
        Single.defer {
            val account = accountManager.getActiveAccount()
            if (account == null) {
                if (modulesDatabase.isModulesNotSet() || modulesDatabase.isModulesSetFromPresetDefault()) {
                    modulesNetwork.getDefaultPresetModules().doOnSuccess { defaultModules ->
                        modulesCache.clearModules()
                        modulesDatabase.setModulesFromPresetDefault(defaultModules)
                    }
                } else {
                    Single.just(modulesDatabase.getModules())
                }
            } else {
                userNetwork.fetchStartFeedModules(account.accessKey, Constants.SupportedVersions.SUPPORTED_VERSIONS.joinToString(","))
                    .doOnSuccess { userModules ->
                        modulesCache.clearModules()
                        modulesDatabase.setUserModules(userModules)
                    }
            }
        }
    
    /**
     * forceNetwork only picks the first event: true goes straight to the network, false tries the
     * tiers in order. Later events are handled the same way in either case.
     */
    fun observeModules(forceNetwork: Boolean): Observable<List<String>> {
        val initial = if (forceNetwork) {
            ModulesEvent.NetworkRefreshEvent()
        } else {
            ModulesEvent.CacheRefreshEvent()
        }
        return mergedEvents()
            .startWith(initial)
            .observeOn(AndroidSchedulers.mainThread())
            .switchMapSingle { event ->
                TvLogger.logInfo("migration:behaviour", event.toString())
                // Because ModulesEvent is sealed, this when must cover every subclass, so adding
                // an event type needs a branch here.
                when (event) {
                    is ModulesEvent.NetworkRefreshEvent -> {
                        fetchFromNetwork()
                    }

                    is ModulesEvent.CacheRefreshEvent,
                    is ModulesEvent.ChangedEvent,
                    is ModulesEvent.RevertedEvent -> {
                        // saveModules clears the memory cache before firing ChangedEvent or
                        // RevertedEvent, so these loads normally read the stored list.
                        firstNonEmptyModules()
                    }
                }
            }
    }
    
    fun syncChannelTags(): Completable =
        Single.just(Unit)
            .subscribeOn(Schedulers.io())
            .flatMapCompletable {
                // Reads the current channel tags, saves the cached list with them appended, then
                // refreshes notification tags for those tags only.
                val chModules = channelTags
                saveModules(cachedModules + chModules).andThen(emitTagChanges(chModules))
            }
    
    fun syncEditedTags(): Completable =
        Single.just(Unit)
            .subscribeOn(Schedulers.io())
            .flatMapCompletable {
                val edModules = editedTags
                saveModules(cachedModules + edModules).andThen(emitTagChanges(edModules))
            }

    fun syncPresetTags(): Completable =
        Single.just(Unit)
            .subscribeOn(Schedulers.io())
            .flatMapCompletable {
                val edModules = presetTags
                saveModules(cachedModules + edModules).andThen(emitTagChanges(edModules))
            }

    /**
     * Single.just only moves the work onto io; the body uses the vararg directly. New ids go in
     * front of the existing ones, so adding "ch-3" to ["pp-1"] saves ["ch-3","pp-1"].
     */
    fun addModules(vararg modulesIds: String): Completable =
        Single.just(modulesIds)
            .subscribeOn(Schedulers.io())
            .flatMapCompletable {
                val newModules = cachedModules
                val toAdd = modulesIds.toList()
                val updatedModules = toAdd + newModules
                TvLogger.logInfo("notification:tags:behaviour", "add module, update modules tags $updatedModules $toAdd")
                saveModules(updatedModules).andThen(emitTagChanges(toAdd))
            }
    
    fun removeModules(vararg modulesIds: String): Completable =
        Single.just(modulesIds)
            .subscribeOn(Schedulers.io())
            .flatMapCompletable {
                // Subtracting an array removes every occurrence of each given id; ids not in the
                // list are ignored.
                val newModules = cachedModules - modulesIds
                val toRemove = modulesIds.toList()
                TvLogger.logInfo("notification:tags:behaviour", "remove module, update modules tags $newModules $toRemove")
                saveModules(newModules).andThen(emitTagChanges(toRemove))
            }
    
    /**
     * The account is read when this is called, not when the result is subscribed. Without an
     * account, Single.just succeeds at once and only the local write runs. On failure, the
     * listeners get RevertedEvent, the error reaches the caller, and the caller's emitTagChanges
     * after andThen does not run.
     */
    fun saveModules(modulesIds: List<String>): Completable {
        val account = accountManager.getActiveAccount()
        return if (account == null) {
            Single.just(modulesIds)
        } else {
            userNetwork.updateStartFeedModules(
                account.accessKey,
                Constants.SupportedVersions.SUPPORTED_VERSIONS.joinToString(","),
                modulesIds
            )
        }.doOnSuccess {
            modulesCache.clearModules()
            modulesDatabase.setUserModules(modulesIds)
            TvLogger.logInfo("modules:events", "modulesRepo.setUserModules() for each listener, count = ${listeners.size}")
            listeners.forEach { it.onModulesUpdated() }
        }.doOnError {
            listeners.forEach { it.onModulesReverted() }
        }.ignoreElement()
    }
    
    // Refreshes notification tags for the kinds of modules that were changed.
    fun emitTagChanges(alteredModules: List<String>): Completable = Completable.defer {
        // Only "ch-" and "pp-" entries trigger updates; any other entry, such as an "ed" tag, ends
        // in the else branch and completes without a call.
        val channelTags = alteredModules.filter { it.startsWith("ch-") }
        val providerTags = alteredModules.filter { it.startsWith("pp-") }

        return@defer when {
            channelTags.isNotEmpty() && providerTags.isNotEmpty() -> {
                // The provider update starts only after the channel update completes; if the
                // channel update fails, the provider update is skipped.
                notificationApi.updateChannelTags().andThen(notificationApi.updatePlayProviderTags())
            }

            channelTags.isNotEmpty() -> {
                notificationApi.updateChannelTags()
            }

            providerTags.isNotEmpty() -> {
                notificationApi.updatePlayProviderTags()
            }

            else -> Completable.complete()
        }
    }
    
    /**
     * The subclasses carry no data and define no equals, so each instance is distinct.
     */
    sealed class ModulesEvent {
        class NetworkRefreshEvent: ModulesEvent()
        class CacheRefreshEvent: ModulesEvent()
        class RevertedEvent: ModulesEvent()
        class ChangedEvent: ModulesEvent()
    }

    interface ModulesListener {
        fun onModulesUpdated()
        fun onModulesReverted()
    }

    /**
     * Turns listener callbacks into items on the emitter of one listenerEvents subscription.
     */
    class EmitterListener(private val emitter: ObservableEmitter<ModulesEvent>): ModulesListener {
        override fun onModulesUpdated() {
            emitter.onNext(ModulesEvent.ChangedEvent())
        }

        override fun onModulesReverted() {
            emitter.onNext(ModulesEvent.RevertedEvent())
        }
    }
}
