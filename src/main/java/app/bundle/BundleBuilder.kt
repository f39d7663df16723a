/*
 * Wraps one Bundle and puts string values into it by key.
 */
package app.bundle

import android.os.Bundle

class BundleBuilder {

    val bundle = Bundle()

    fun addString(key: String, value: String ) {
        bundle.putString(key, value)
    }
}
