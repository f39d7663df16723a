/*
 * Keeps an ordered list of unique key path strings and republishes it through keyPathsLive after
 * each change.
 */
package com.oblera.pulse.unicorn.android.storage

import androidx.lifecycle.MutableLiveData
import com.oblera.pulse.android.unicorn.domain.usecase.PulseUnicornKeyPathProvider

class PulseUnicornKeyPathService : PulseUnicornKeyPathProvider {

    private val keyPaths: MutableList<String> = mutableListOf()
    /**
     * The LiveData holds this same mutable list object, so every post hands observers the current
     * contents rather than a copy.
     */
    override val keyPathsLive: MutableLiveData<List<String>> = MutableLiveData(keyPaths)

    private fun broadcastLiveData() {
        keyPathsLive.postValue(keyPaths)
    }

    override fun addKeyPath(keyPath: String) {
        if(!keyPaths.contains(keyPath)) {
            keyPaths.add(keyPath)
            broadcastLiveData()
        }
    }

    override fun clearKeyPaths() {
        keyPaths.clear()
        broadcastLiveData()
    }

    override fun removeKeyPath(keyPath: String) {
        keyPaths.remove(keyPath)
        broadcastLiveData()
    }
}
