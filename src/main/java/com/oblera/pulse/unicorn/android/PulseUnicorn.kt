/*
 * Holds a process-wide DependencyManager created by init, and exposes its storage, network,
 * notification and persistent-storage modules through getters that read it on each access. init
 * passes the network event response converter, the storage provider and the event validator to a
 * PulseUnicornInterceptorService. It wraps that service in the OkHttp Interceptor returned by
 * unicornInterceptor. Every getter except unicornValidator reads a lateinit field, which throws
 * until init runs.
 */
package com.oblera.pulse.unicorn.android

import android.app.Application
import android.content.Context
import android.content.Intent
import com.oblera.pulse.android.unicorn.domain.usecase.NotificationUpdaterProvider
import com.oblera.pulse.android.unicorn.domain.usecase.PulseEventValidationProvider
import com.oblera.pulse.android.unicorn.domain.usecase.PulseUnicornStorageProvider
import com.oblera.pulse.android.unicorn.network.di.NetworkDiModule
import com.oblera.pulse.unicorn.android.core.di.DependencyManager
import com.oblera.pulse.unicorn.android.core.interceptor.PulseUnicornInterceptor
import com.oblera.pulse.unicorn.android.core.interceptor.PulseUnicornInterceptorService
import com.oblera.pulse.unicorn.android.storage.di.PersistentStorageDiModule
import com.oblera.pulse.unicorn.android.storage.di.StorageDiModule
import com.oblera.pulse.unicorn.android.ui.ActivityUnicorn
import okhttp3.Interceptor

/**
 * Entry point of Pulse Unicorn: holds the DependencyManager used across the modules,
 * provides the network interceptor and opens the Unicorn screen.
 */
object PulseUnicorn {
    /**
     * Assigned only in init, so calling init again replaces it, and the getters then return the
     * new modules.
     */
    private lateinit var dependencyManager: DependencyManager
    private lateinit var pulseUnicornInterceptor: Interceptor

    internal val pulseUnicornStorage: PulseUnicornStorageProvider
        get() = dependencyManager.storage.storageProvider

    val unicornInterceptor: Interceptor
        get() = pulseUnicornInterceptor

    internal val unicornNetworkModule
        get() = dependencyManager.network

    internal val unicornNotificationService: NotificationUpdaterProvider
        get() = dependencyManager.notificationUpdaterService

    internal val unicornPersistentStorageModule: PersistentStorageDiModule
        get() = dependencyManager.persistentStorage

    internal val unicornStorageModule: StorageDiModule
        get() = dependencyManager.storage

    /**
     * Unlike the other getters, this builds a new NetworkDiModule on each read instead of using
     * dependencyManager, so it does not touch the lateinit fields.
     */
    val unicornValidator: PulseEventValidationProvider
        get() = NetworkDiModule().getServices().pulseEventValidationService

    fun init(
        application: Application,
        pulseUnicornConfig: PulseUnicornConfig? = null
    ) {
        dependencyManager = DependencyManager(application, pulseUnicornConfig)
        val eventResponseConverter = dependencyManager.network.getConverters().eventResponseConverter
        val storageProvider = dependencyManager.storage.storageProvider
        // The converter and storage provider come from the manager created above, so these lines
        // must follow its assignment.
        val unicornInterceptorService = PulseUnicornInterceptorService(eventResponseConverter, storageProvider, unicornValidator)
        pulseUnicornInterceptor = PulseUnicornInterceptor(unicornInterceptorService)
    }

    fun openPulseUnicorn(context: Context) {
        val appIntent = Intent(context, ActivityUnicorn::class.java)
        appIntent.action = Intent.ACTION_MAIN
        appIntent.addCategory(Intent.CATEGORY_LAUNCHER)
        appIntent.addFlags(268435456)
        // SINGLE_TOP reuses ActivityUnicorn if it is already on top of the task, instead of adding
        // another copy.
        appIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        context.startActivity(appIntent)
    }
}
