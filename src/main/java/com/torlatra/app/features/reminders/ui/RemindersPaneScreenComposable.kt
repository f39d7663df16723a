package com.torlatra.app.features.reminders.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.apercu.dividerComposable
import app.ui.apercu.plainApercuText
import coil3.compose.AsyncImage
import com.torlatra.app.StringIds
import app.ui.dialog.DialogLayoutComposable
import java.time.Instant
import app.remind.ReminderTime
import app.reminders3.ReminderType
import app.reminders3.Selection
import reminders.RemindersPaneUiState
import app.theme.AppTheme
import app.util2.DateFormatter
import app.util2.TimeFormatter

@Composable
fun RemindersPaneScreenComposable(
    state: RemindersPaneUiState,
    title: String?,
) {
    // Recreated from the state whenever this function itself recomposes
    var recurringReminder by mutableStateOf(state.selectedRecurringTime != null && state.selectedRecurringSelection != null)
    // Recurring mode is only set by the switch below or when the state already holds both a
    // recurring time and a recurring selection. A state with only one of the two opens in
    // single-reminder mode.
    DialogLayoutComposable(
        positiveButton = {},
        footer = null,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            plainApercuText(
                text = stringResource(StringIds.remindersPaneTitle),
                modifier = Modifier.padding(AppTheme.dimensions.spacingSmall),
                style = AppTheme.typography.titleText,
            )
            // The weight of 1f makes this row take all the width left after the pane title.
            // Together with Arrangement.End, this pushes the logo and date to the right edge.
            Row(
                modifier =
                    Modifier
                        .weight(1f)
                        .padding(end = AppTheme.dimensions.spacingSmall),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The logo box is drawn only when title is non-null. In that case title is passed
                // to AsyncImage as the image model, not shown as text. When it is null, the date
                // box stands alone at the end of the row.
                title?.let {
                    Box(
                        modifier =
                            Modifier
                                .border(
                                    width = 1.dp,
                                    color = AppTheme.colors.palette.borderColor,
                                ).height(AppTheme.dimensions.spacingLarge),
                        contentAlignment = Alignment.Center,
                    ) {
                        AsyncImage(
                            model = it,
                            contentDescription = null,
                            modifier =
                                Modifier
                                    .width(AppTheme.dimensions.spacingLarge)
                                    .height(AppTheme.dimensions.spacingLarge)
                                    .padding(AppTheme.dimensions.imagePadding),
                        )
                    }
                }
                Box(
                    modifier =
                        Modifier
                            .padding(start = AppTheme.dimensions.spacingMedium)
                            .border(
                                width = 1.dp,
                                color = AppTheme.colors.palette.borderColor,
                            ).height(AppTheme.dimensions.spacingLarge),
                    contentAlignment = Alignment.Center,
                ) {
                    // startTime is in epoch seconds: the date formatter takes milliseconds, so it
                    // is multiplied by 1000, while the time formatter gets the same instant
                    // through Instant.ofEpochSecond(...).toEpochMilli(). Both paths give the same
                    // value, for example 1700000000 becomes 1700000000000. Passing the raw seconds
                    // to either one would show a date near 1970.
                    val time = DateFormatter.formatFriendlyDate(LocalContext.current, state.startTime * 1000) +
                            " " + TimeFormatter.formatHourMinute(Instant.ofEpochSecond(state.startTime).toEpochMilli())
                    plainApercuText(
                        text = time,
                        modifier = Modifier.padding(AppTheme.dimensions.spacingMedium),
                        color = AppTheme.colors.palette.dateText,
                        textAlign = TextAlign.Center,
                        style = AppTheme.typography.labelText,
                    )
                }
            }
        }

        // When recurring mode is on, the single-reminder options are replaced by an info line, so
        // only one kind of reminder can be edited at a time. Turning the switch off brings the
        // single list back.
        if (recurringReminder) {
            plainApercuText(
                text = stringResource(StringIds.recurringReminderActiveInfo),
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(
                            start = AppTheme.dimensions.spacingSmall,
                            top = AppTheme.dimensions.spacingMedium,
                            end = AppTheme.dimensions.spacingSmall,
                            bottom = AppTheme.dimensions.infoBottomPadding,
                        ),
                textAlign = TextAlign.Start,
                style = AppTheme.typography.bodyText,
            )
        } else {
            // There is one radio row per available time. A row is selected when its time equals
            // selectedSingleReminder, so at most one is marked. When the list is empty, only the
            // optional "no reminder" row remains.
            state.availableTimes.forEach { time ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    RadioButton(
                        selected = time == state.selectedSingleReminder,
                        onClick = { state.onSingleReminderClick(time) },
                        modifier = Modifier,
                        colors =
                            RadioButtonDefaults.colors(
                                selectedColor = AppTheme.colors.palette.radioSelected,
                                unselectedColor = AppTheme.colors.palette.radioUnselected,
                                disabledColor = AppTheme.colors.palette.radioDisabled,
                            ),
                    )
                    plainApercuText(
                        text = stringResource(time.textId),
                        modifier = Modifier.fillMaxWidth(),
                        style = AppTheme.typography.bodyText,
                    )
                }
            }
            // The "no reminder" row appears only while a single reminder is set. Its radio button
            // is therefore never selected: its comparison is always false inside this branch, and
            // tapping it only asks the state to remove the reminder.
            if (state.selectedSingleReminder != ReminderTime.NoReminder) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    RadioButton(
                        selected = state.selectedSingleReminder == ReminderTime.NoReminder,
                        onClick = { state.onSingleReminderRemoveClick() },
                        modifier = Modifier,
                        colors =
                            RadioButtonDefaults.colors(
                                selectedColor = AppTheme.colors.palette.radioSelected,
                                unselectedColor = AppTheme.colors.palette.radioUnselected,
                                disabledColor = AppTheme.colors.palette.radioDisabled,
                            ),
                    )
                    plainApercuText(
                        text = "Ingen påminnelse",
                        modifier = Modifier.fillMaxWidth(),
                        style = AppTheme.typography.bodyText,
                    )
                }
            }
            dividerComposable()
        }

        dividerComposable()
        // Sport events get no recurring option. Neither the switch nor the recurring time and
        // selection lists are shown for that type, whatever recurring values the state carries.
        if (state.type != ReminderType.SportEventType) {
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(start = AppTheme.dimensions.spacingSmall),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                plainApercuText(
                    text = stringResource(StringIds.recurringReminderLabel),
                    style = AppTheme.typography.bodyText,
                )
                // The weighted inner row fills the space after the label, so the switch sits at
                // the right edge at every label length.
                Row(
                    modifier =
                        Modifier
                            .weight(1f)
                            .padding(end = AppTheme.dimensions.switchEndPadding),
                    horizontalArrangement = Arrangement.End,
                ) {
                    // The callback reports the change to the state first and then flips the local
                    // flag, so the recurring section opens or closes right away. The flag is not
                    // remembered, so any recomposition of this function rebuilds it from the
                    // state. If the state has no recurring time and selection yet, the switch can
                    // snap back to off.
                    Switch(
                        checked = recurringReminder,
                        onCheckedChange = { bool ->
                            state.onRecurringReminderClick(bool)
                            recurringReminder = bool
                        },
                        modifier = Modifier,
                        colors =
                            SwitchDefaults.colors(
                                checkedThumbColor = AppTheme.colors.controls.switchThumb,
                                checkedTrackColor = AppTheme.colors.controls.switchTrackChecked,
                                uncheckedThumbColor = AppTheme.colors.controls.switchThumb,
                                uncheckedTrackColor = AppTheme.colors.controls.switchTrackUnchecked,
                            ),
                    )
                }
            }
            // This section depends on the local flag, not on the state alone. It shows as soon as
            // the switch is turned on, even before a recurring time or selection is picked.
            if (recurringReminder) {
                dividerComposable()
                plainApercuText(
                    text = stringResource(StringIds.recurringReminderTimeLabel),
                    modifier =
                        Modifier
                            .padding(horizontal = AppTheme.dimensions.spacingSmall)
                            .padding(top = AppTheme.dimensions.spacingSmall)
                            .padding(bottom = AppTheme.dimensions.spacingMedium),
                    style = AppTheme.typography.bodyText,
                )

                // It reuses the same availableTimes list as single reminders, but the selection is
                // checked against selectedRecurringTime. The single and recurring choices are
                // tracked separately.
                state.availableTimes.forEach { time ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        RadioButton(
                            selected = time == state.selectedRecurringTime,
                            onClick = { state.onRecurringTimeClick(time) },
                            modifier = Modifier,
                            colors =
                                RadioButtonDefaults.colors(
                                    selectedColor = AppTheme.colors.palette.radioSelected,
                                    unselectedColor = AppTheme.colors.palette.radioUnselected,
                                    disabledColor = AppTheme.colors.palette.radioDisabled,
                                ),
                        )
                        plainApercuText(
                            text = stringResource(time.textId),
                            modifier = Modifier.fillMaxWidth(),
                            style = AppTheme.typography.bodyText,
                        )
                    }
                }
                dividerComposable()
                // NewSelection and AllSelection are exclusive choices made through
                // onRecurringSelectionClick. If selectedRecurringSelection is null, neither button
                // is selected.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    RadioButton(
                        selected = state.selectedRecurringSelection == Selection.NewSelection,
                        onClick = { state.onRecurringSelectionClick(Selection.NewSelection) },
                        modifier = Modifier,
                        colors =
                            RadioButtonDefaults.colors(
                                selectedColor = AppTheme.colors.palette.radioSelected,
                                unselectedColor = AppTheme.colors.palette.radioUnselected,
                                disabledColor = AppTheme.colors.palette.radioDisabled,
                            ),
                    )
                    plainApercuText(
                        text = stringResource(StringIds.recurringNewSelection),
                        modifier = Modifier.fillMaxWidth(),
                        style = AppTheme.typography.bodyText,
                    )
                }

                Row(verticalAlignment = Alignment.CenterVertically) {
                    RadioButton(
                        selected = state.selectedRecurringSelection == Selection.AllSelection,
                        onClick = { state.onRecurringSelectionClick(Selection.AllSelection) },
                        modifier = Modifier,
                        colors =
                            RadioButtonDefaults.colors(
                                selectedColor = AppTheme.colors.palette.radioSelected,
                                unselectedColor = AppTheme.colors.palette.radioUnselected,
                                disabledColor = AppTheme.colors.palette.radioDisabled,
                            ),
                    )
                    plainApercuText(
                        text = stringResource(StringIds.recurringAllSelection),
                        modifier = Modifier.fillMaxWidth(),
                        style = AppTheme.typography.bodyText,
                    )
                }
            }
        }
    }
}
