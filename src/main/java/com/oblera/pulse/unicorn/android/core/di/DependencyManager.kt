/*
 * Builds one dependency graph for the SDK: a persistent storage module, a notification updater
 * that uses that storage and the optional config, a storage module that gets the updater, and a
 * network module. Each module is created once when the manager is constructed.
 */
package com.oblera.pulse.unicorn.android.core.di

import android.content.Context

import com.oblera.pulse.android.unicorn.domain.usecase.NotificationUpdaterProvider
import com.oblera.pulse.android.unicorn.network.di.NetworkDiModule
import com.oblera.pulse.unicorn.android.PulseUnicornConfig
import com.oblera.pulse.unicorn.android.core.notification.NotificationUpdaterService
import com.oblera.pulse.unicorn.android.storage.di.PersistentStorageDiModule
import com.oblera.pulse.unicorn.android.storage.di.StorageDiModule

class DependencyManager(context: Context, pulseUnicornConfig: PulseUnicornConfig?) {

    /**
     * Declared first because property initializers run in declaration order, and the notification
     * updater below reads this module's provider while it is being built.
     */
    private val persistentStorageModule = PersistentStorageDiModule(context)

    val notificationUpdaterService: NotificationUpdaterProvider = NotificationUpdaterService(
        context = context,
        persistentStorageService = persistentStorageModule.persistentStorageProvider,
        pulseUnicornConfig = pulseUnicornConfig
    )

    /**
     * Must stay after the notification updater, because it is handed that instance.
     */
    private val storageModule = StorageDiModule(notificationUpdaterService)

    private val networkModule = NetworkDiModule()

    /**
     * Each getter returns the instance built at construction, so all callers share one graph.
     */
    val storage
        get() = storageModule

    val persistentStorage
        get() = persistentStorageModule

    val network
        get() = networkModule
}
