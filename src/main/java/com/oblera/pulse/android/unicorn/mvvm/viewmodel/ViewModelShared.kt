/*
 * Holds the last PulseEvent set, for screens sharing this ViewModel; it stays null until
 * setPulseEvent runs.
 */
package com.oblera.pulse.android.unicorn.mvvm.viewmodel

import androidx.lifecycle.ViewModel

import com.oblera.pulse.android.unicorn.domain.model.PulseEvent

class ViewModelShared : ViewModel() {
    var pulseEvent: PulseEvent? = null
        private set

    fun setPulseEvent(pulseEvent: PulseEvent) {
        this.pulseEvent = pulseEvent
    }
}
