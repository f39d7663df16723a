/*
 * Shows a listing's date header as the relative day label followed by the day and full month name
 * in Swedish, all in uppercase.
 */
package com.torlatra.app.sport.listing.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.theme.AppTheme
import app.ui.apercu.PlainApercuText
import app.util2.DateFormatter
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

@Composable
fun SportEventDateItemComposable(
    date: LocalDate,
    modifier: Modifier = Modifier
) {
   // For a date of 3 March the pattern part reads "3 mars", and uppercasing with Locale.ROOT then
   // gives "3 MARS" whatever the device locale.
   val text = DateFormatter.formatRelativeDate(LocalContext.current, date) + " " + DateTimeFormatter.ofPattern(
            "d MMMM",
            Locale.forLanguageTag("sv-SE")
        ).format(date)

    PlainApercuText(
        title = text.uppercase(Locale.ROOT),
        modifier = modifier
            .padding(AppTheme.dimensions.contentPadding),
        textColor = AppTheme.colors.text.primary,
        textStyle = AppTheme.typography.header
    )

}
