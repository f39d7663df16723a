/*
 * Wires PulseUnicornStorageService to its sorting, key-path, filtering and search helpers, each
 * built inside its own SingletonService create(), with the notification updater passed in from
 * outside. The storage service gets its helpers through the same public getters callers use, so
 * whatever get() returns for a helper is also what the storage service works with.
 */
package com.oblera.pulse.unicorn.android.storage.di

import com.oblera.pulse.android.unicorn.di.SingletonProvider
import com.oblera.pulse.android.unicorn.di.SingletonService
import com.oblera.pulse.android.unicorn.domain.usecase.NotificationUpdaterProvider
import com.oblera.pulse.android.unicorn.domain.usecase.PulseUnicornFilteringProvider
import com.oblera.pulse.android.unicorn.domain.usecase.PulseUnicornKeyPathProvider
import com.oblera.pulse.android.unicorn.domain.usecase.PulseUnicornSearchProvider
import com.oblera.pulse.android.unicorn.domain.usecase.PulseUnicornSortingProvider
import com.oblera.pulse.android.unicorn.domain.usecase.PulseUnicornStorageProvider
import com.oblera.pulse.unicorn.android.storage.PulseUnicornFilteringService
import com.oblera.pulse.unicorn.android.storage.PulseUnicornKeyPathService
import com.oblera.pulse.unicorn.android.storage.PulseUnicornSearchService
import com.oblera.pulse.unicorn.android.storage.PulseUnicornSortingService
import com.oblera.pulse.unicorn.android.storage.PulseUnicornStorageService

/**
 * notificationUpdaterService is only a constructor parameter; the anonymous storage factory
 * captures it, so it is still reachable when create() runs later.
 */
class StorageDiModule(notificationUpdaterService: NotificationUpdaterProvider) {
    private val storageService: SingletonProvider<PulseUnicornStorageProvider> = object : SingletonService<PulseUnicornStorageProvider>() {
        // create() reads sortingProvider and the other getters, which use fields declared below
        // storageService; Kotlin initializes properties in declaration order, so this must not run
        // before the module's constructor finishes or those fields are still null.
        override fun create(): PulseUnicornStorageProvider {
            return PulseUnicornStorageService(
                notificationUpdaterService = notificationUpdaterService,
                sortingService = sortingProvider,
                keyPathService = keyPathProvider,
                filteringService = filteringProvider,
                searchService = searchProvider,
            )
        }
    }
    private val sortingService: SingletonProvider<PulseUnicornSortingProvider> = object : SingletonService<PulseUnicornSortingProvider>() {
        override fun create(): PulseUnicornSortingProvider {
            return PulseUnicornSortingService()
        }
    }
    private val keyPathService: SingletonProvider<PulseUnicornKeyPathProvider> = object : SingletonService<PulseUnicornKeyPathProvider>() {
        override fun create(): PulseUnicornKeyPathProvider {
            return PulseUnicornKeyPathService()
        }
    }
    private val filteringService: SingletonProvider<PulseUnicornFilteringProvider> = object : SingletonService<PulseUnicornFilteringProvider>() {
        override fun create(): PulseUnicornFilteringProvider {
            return PulseUnicornFilteringService()
        }
    }
    private val searchService: SingletonProvider<PulseUnicornSearchProvider> = object : SingletonService<PulseUnicornSearchProvider>() {
        override fun create(): PulseUnicornSearchProvider {
            return PulseUnicornSearchService()
        }
    }

    /**
     * Each getter calls get() on every read; nothing is cached in this module itself.
     */
    val storageProvider
        get() = storageService.get()
    val sortingProvider
        get() = sortingService.get()
    val keyPathProvider
        get() = keyPathService.get()
    val filteringProvider
        get() = filteringService.get()
    val searchProvider
        get() = searchService.get()
}
