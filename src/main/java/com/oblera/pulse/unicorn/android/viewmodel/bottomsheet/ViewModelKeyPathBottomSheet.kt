/*
 * Passes the sheet's key-path add, remove and clear requests straight to the storage module's
 * key-path provider. The provider's list is typed here as read-only LiveData, so the sheet watches
 * it but changes it only through these three methods.
 */
package com.oblera.pulse.unicorn.android.viewmodel.bottomsheet

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.oblera.pulse.unicorn.android.PulseUnicorn

internal class ViewModelKeyPathBottomSheet : ViewModel() {

    private val pulseUnicornKeyPathService = PulseUnicorn.unicornStorageModule.keyPathProvider

    val keyPathsLive: LiveData<List<String>> = pulseUnicornKeyPathService.keyPathsLive

    fun addKeyPath(keyPath: String) {
        pulseUnicornKeyPathService.addKeyPath(keyPath)
    }

    fun clearKeyPaths() {
        pulseUnicornKeyPathService.clearKeyPaths()
    }

    fun removeKeyPath(keyPath: String) {
        pulseUnicornKeyPathService.removeKeyPath(keyPath)
    }
}
