/*
 * Holds one boolean LiveData that is false until setUpdateRequired changes it; observers read
 * updateRequired, which exposes the mutable field as read-only.
 */
package update

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Whether a remote config demands an app update; the main screen sets it when a new config
 * arrives.
 */
class ForceUpdateViewModel : ViewModel() {
    private val _updateRequired = MutableLiveData(false)
    val updateRequired: LiveData<Boolean> = _updateRequired

    fun setUpdateRequired(required: Boolean) {
        // Assigning value is LiveData's setValue, which must run on the main thread.
        _updateRequired.value = required
    }
}
