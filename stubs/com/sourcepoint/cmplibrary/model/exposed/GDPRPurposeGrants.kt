// Stand-in for the Sourcepoint consent library (cmplibrary), which no registry here serves: only the members this app calls.
package com.sourcepoint.cmplibrary.model.exposed

/** One vendor's grant and its grants by purpose id. */
class GDPRPurposeGrants(
    val granted: Boolean,
    val purposeGrants: Map<String, Boolean>,
)
