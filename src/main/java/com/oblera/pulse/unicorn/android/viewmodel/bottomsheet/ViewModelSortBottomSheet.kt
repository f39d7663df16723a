/*
 * Lets a sort sheet read and change the event ordering kept in shared storage. setSorting writes
 * to the storage, and sortingLive is taken from that same storage.
 */
package com.oblera.pulse.unicorn.android.viewmodel.bottomsheet

import androidx.lifecycle.ViewModel
import com.oblera.pulse.android.unicorn.domain.model.EventSorting
import com.oblera.pulse.unicorn.android.PulseUnicorn

internal class ViewModelSortBottomSheet : ViewModel() {

    private val pulseUnicornStorageService = PulseUnicorn.pulseUnicornStorage

    val sortingLive = pulseUnicornStorageService.sortingLive

    fun setSorting(sorting: EventSorting) {
        pulseUnicornStorageService.setSorting(sorting)
    }
}
