// Stand-in for the Sourcepoint consent library (cmplibrary), which no registry here serves: only the members this app calls.
package com.sourcepoint.cmplibrary.util.extensions

import android.webkit.WebView
import com.sourcepoint.cmplibrary.model.exposed.SPConsents

/** Hands stored consent to the page in the WebView; the stand-in stores none, so there is nothing to hand over. */
fun WebView.preloadConsent(consents: SPConsents) {
}
