// Stand-in for the Sourcepoint consent library (cmplibrary), which no registry here serves: only the members this app calls.
package com.sourcepoint.cmplibrary.util

import android.content.Context
import com.sourcepoint.cmplibrary.model.exposed.SPConsents

object SpUtils {
    /** The consents the library has stored: none, since it never hands out a consent. */
    @JvmStatic
    fun userConsents(context: Context): SPConsents = SPConsents(gdpr = null)
}
