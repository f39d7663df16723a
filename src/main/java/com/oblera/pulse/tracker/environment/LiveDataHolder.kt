/*
 * Holds the shared LiveData streams for environment id, token, user id, tracking flag and
 * advertising identifiers. Each stream forwards a new value to observers only when it differs from
 * the last value set. postValue also ends in setValue, so the same filter applies to both.
 */
package com.oblera.pulse.tracker.environment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.oblera.pulse.tracker.advertising.vendoridentifiers.AdvertisingIdentifiers
import com.oblera.pulse.tracker.internal.utils.ObjectUtils

internal class LiveDataHolder {
    companion object {
        @JvmStatic
        val environmentIdLiveData: LiveData<String> = DeduplicatingLiveData()
        @JvmStatic
        val jweTokenLiveData: LiveData<String> = DeduplicatingLiveData()
        @JvmStatic
        val userIdLiveData: LiveData<String> = DeduplicatingLiveData()
        @JvmStatic
        val doTrackingLiveData: LiveData<Boolean> = DeduplicatingLiveData()
        @JvmStatic
        val advertisingIdentifiersLiveData: LiveData<AdvertisingIdentifiers> =
            DeduplicatingLiveData()
    }

    class DeduplicatingLiveData<T> : MutableLiveData<T>() {
        companion object {
            /**
             * Private sentinel that equals no real value, so the first setValue, even with null,
             * is always dispatched.
             */
            private val NOT_SET = Any()
        }

        // Last value set, NOT_SET until the first call to setValue
        private var value: Any? = NOT_SET

        override fun setValue(value: T) {
            // A repeated equal value returns early, so observers are not notified a second time.
            if (ObjectUtils.equals(this.value, value)) {
                return
            }
            this.value = value
            super.setValue(value)
        }
    }
}
