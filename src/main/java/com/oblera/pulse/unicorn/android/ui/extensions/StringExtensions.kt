package com.oblera.pulse.unicorn.android.ui.extensions

import java.util.Locale

/**
 * Lowercases everything first, so "hELLO" becomes "Hello". Locale.ROOT keeps the result the same
 * on every device locale.
 */
fun String.getCapitalized() =
    this.lowercase(Locale.ROOT).replaceFirstChar { it.uppercase(Locale.ROOT) }

/** The same as [getCapitalized], read as a property. */
val String.capitalized: String
    @JvmName("capitalized") get() = getCapitalized()
