package com.oblera.pulse.android.unicorn.domain.usecase

import androidx.lifecycle.LiveData

/**
 * An interface for managin the currently used key paths used as a filter in [PulseUnicornFloatingView].
 */
interface PulseUnicornKeyPathProvider {
    /**
     * A livedata list that holds the currently used key paths.
     */
    val keyPathsLive : LiveData<List<String>>

    /**
     * An operation that adds the key path it filters.
     *
     * @param keyPath the key path to use as a filter.
     */
    fun addKeyPath(keyPath: String)

    /**
     * An operation for removing one of the active key paths.
     *
     * @param keyPath the key path to remove.
     */
    fun removeKeyPath(keyPath: String)

    /**
     * An operation for removing all active key paths.
     */
    fun clearKeyPaths()
}
