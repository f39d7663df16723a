/*
 * One in-memory slot: get returns null until the first put and after clear, and @Volatile lets
 * other threads see the latest put.
 */
package consent

import com.torlatra.app.tcf.TCFConsents

/**
 * Holds the consents read last in memory, so repeated reads skip the stored copy.
 */
class ConsentCache {
    @Volatile
    private var consents: TCFConsents? = null

    fun get(): TCFConsents? = consents

    fun put(consents: TCFConsents) {
        this.consents = consents
    }

    fun clear() {
        consents = null
    }
}
