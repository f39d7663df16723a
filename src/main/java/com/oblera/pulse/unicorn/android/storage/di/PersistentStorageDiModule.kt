/*
 * Builds the persistent storage service from an Android Context inside a SingletonService whose
 * create() is the only place PulseUnicornPersistentStorageService is constructed; callers reach it
 * through persistentStorageProvider, which delegates to get().
 */
package com.oblera.pulse.unicorn.android.storage.di

import android.content.Context

import com.oblera.pulse.android.unicorn.di.SingletonProvider
import com.oblera.pulse.android.unicorn.di.SingletonService
import com.oblera.pulse.android.unicorn.domain.usecase.PulseUnicornPersistentStorageProvider
import com.oblera.pulse.unicorn.android.storage.PulseUnicornPersistentStorageService

class PersistentStorageDiModule(
    context: Context,
) {
    private val persistentStorageService: SingletonProvider<PulseUnicornPersistentStorageProvider> =
        object : SingletonService<PulseUnicornPersistentStorageProvider>() {
            override fun create(): PulseUnicornPersistentStorageProvider {
                return PulseUnicornPersistentStorageService(context)
            }
        }

    val persistentStorageProvider
        get() = persistentStorageService.get()
}
