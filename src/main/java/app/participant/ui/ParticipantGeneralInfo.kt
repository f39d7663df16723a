/*
 * Stacks the person's header texts in one padded column, each in its own type style, and leaves
 * out any line whose data is empty.
 */
package app.participant.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.AppTheme
import app.ui.apercu.plainApercuText
import app.ui.mapping.UiPerson

/**
 * The participant's header: name, roles, birth year and country when known, and the short
 * biography.
 */
@Composable
fun ParticipantGeneralInfo(person: UiPerson) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(AppTheme.dimensions.contentPadding),
        verticalArrangement = Arrangement.spacedBy(AppTheme.dimensions.itemSpacing),
    ) {
        // The name is always shown, even when it is empty.
        plainApercuText(text = person.name, style = AppTheme.typography.bigTitleBold)
        if (person.roles.isNotEmpty()) {
            plainApercuText(text = person.roles, style = AppTheme.typography.fontBodyMedium)
        }
        // Year and country are joined only as far as they are present. 1970 with an empty country
        // gives "1970", no year with "Norway" gives "Norway", and with neither the line is
        // skipped.
        val birth = listOfNotNull(person.birthYear?.toString(), person.birthCountry.ifEmpty { null })
        if (birth.isNotEmpty()) {
            plainApercuText(text = birth.joinToString(", "), style = AppTheme.typography.fontBodySmall)
        }
        if (person.biographyIntro.isNotEmpty()) {
            plainApercuText(text = person.biographyIntro, style = AppTheme.typography.body)
        }
    }
}
