/*
 * Callback through which a chip hands back its key path when removed.
 */
package com.oblera.pulse.unicorn.android.ui.bottomsheet.chip

interface OnKeyPathChipRemoved {
    fun onKeyPathChipRemoved(keyPath: String)
}
