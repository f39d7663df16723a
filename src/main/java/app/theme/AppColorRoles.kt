package app.theme

import androidx.compose.ui.graphics.Color
import graphics.ColorValues

/**
 * One group of the app's colours (text, surface, sport, dialog, ...), named by role. The screens
 * read a role either as a property or as a call; both give the same colour. Every role is one of
 * five tones of the palettes: surface, text, muted text, line and accent (with link and the
 * inverse text of a dark surface).
 */
class AppColorRoles(
    val surfaceTone: Color = ColorValues.toColor(SurfacePalette.surfaceSlot63),
    val textTone: Color = ColorValues.toColor(TextPalette.textSlot06),
    val mutedTone: Color = ColorValues.toColor(BasePalette.baseSlot07),
    val lineTone: Color = ColorValues.toColor(BasePalette.baseSlot05),
    val accentTone: Color = ColorValues.toColor(BasePalette.baseSlot30),
    val linkTone: Color = ColorValues.toColor(BasePalette.baseSlot19),
) {
    // The surface colour as a packed value, as Color.value gives it
    val value: ULong get() = surfaceTone.value
    val background: Color get() = surfaceTone
    fun background(): Color = background
    val border: Color get() = lineTone
    fun border(): Color = border
    val borderColor: Color get() = lineTone
    fun borderColor(): Color = borderColor
    val brand: Color get() = linkTone
    fun brand(): Color = brand
    val card: Color get() = surfaceTone
    fun card(): Color = card
    val checkedTrack: Color get() = accentTone
    fun checkedTrack(): Color = checkedTrack
    val color: Color get() = accentTone
    fun color(): Color = color
    val container: Color get() = surfaceTone
    fun container(): Color = container
    val containerSelected: Color get() = surfaceTone
    fun containerSelected(): Color = containerSelected
    val containerVariant: Color get() = surfaceTone
    fun containerVariant(): Color = containerVariant
    val content: Color get() = textTone
    fun content(): Color = content
    val contentDisabled: Color get() = mutedTone
    fun contentDisabled(): Color = contentDisabled
    val control: Color get() = accentTone
    fun control(): Color = control
    val controlBorder: Color get() = lineTone
    fun controlBorder(): Color = controlBorder
    val dateText: Color get() = mutedTone
    fun dateText(): Color = dateText
    val dialogBackground: Color get() = surfaceTone
    fun dialogBackground(): Color = dialogBackground
    val dialogBarBackground: Color get() = surfaceTone
    fun dialogBarBackground(): Color = dialogBarBackground
    val disabled: Color get() = mutedTone
    fun disabled(): Color = disabled
    val divider: Color get() = lineTone
    fun divider(): Color = divider

    val dividerMuted: Color get() = mutedTone
    fun dividerMuted(): Color = dividerMuted
    val headerText: Color get() = textTone
    fun headerText(): Color = headerText
    val highlight: Color get() = accentTone
    fun highlight(): Color = highlight
    val hint: Color get() = mutedTone
    fun hint(): Color = hint
    val icon: Color get() = accentTone
    fun icon(): Color = icon
    val inverseText: Color get() = surfaceTone
    fun inverseText(): Color = inverseText
    val link: Color get() = linkTone
    fun link(): Color = link
    val main: Color get() = accentTone
    fun main(): Color = main
    val onBackground: Color get() = textTone
    fun onBackground(): Color = onBackground
    val onSurface: Color get() = textTone
    fun onSurface(): Color = onSurface
    val outline: Color get() = lineTone
    fun outline(): Color = outline
    val page: Color get() = surfaceTone
    fun page(): Color = page
    val premiereBackground: Color get() = surfaceTone
    fun premiereBackground(): Color = premiereBackground
    val primary: Color get() = accentTone
    fun primary(): Color = primary
    val primaryText: Color get() = textTone
    fun primaryText(): Color = primaryText
    val radioDisabled: Color get() = mutedTone
    fun radioDisabled(): Color = radioDisabled
    val radioSelected: Color get() = accentTone
    fun radioSelected(): Color = radioSelected
    val radioUnselected: Color get() = lineTone
    fun radioUnselected(): Color = radioUnselected
    val secondary: Color get() = mutedTone
    fun secondary(): Color = secondary
    val secondaryText: Color get() = mutedTone
    fun secondaryText(): Color = secondaryText
    val subtitle: Color get() = mutedTone
    fun subtitle(): Color = subtitle
    val surface: Color get() = surfaceTone
    fun surface(): Color = surface
    val surfaceVariant: Color get() = surfaceTone
    fun surfaceVariant(): Color = surfaceVariant
    val switchThumb: Color get() = accentTone
    fun switchThumb(): Color = switchThumb
    val switchTrackChecked: Color get() = lineTone
    fun switchTrackChecked(): Color = switchTrackChecked
    val switchTrackUnchecked: Color get() = lineTone
    fun switchTrackUnchecked(): Color = switchTrackUnchecked
    val tagBackground: Color get() = surfaceTone
    fun tagBackground(): Color = tagBackground
    val tagBorder: Color get() = lineTone
    fun tagBorder(): Color = tagBorder
    val text: Color get() = textTone
    fun text(): Color = text
    val textOnBackground: Color get() = textTone
    fun textOnBackground(): Color = textOnBackground
    val textSecondary: Color get() = mutedTone
    fun textSecondary(): Color = textSecondary
    val thumb: Color get() = accentTone
    fun thumb(): Color = thumb
    val timeText: Color get() = mutedTone
    fun timeText(): Color = timeText
    val tint: Color get() = accentTone
    fun tint(): Color = tint
    val track: Color get() = lineTone
    fun track(): Color = track
    val uncheckedTrack: Color get() = lineTone
    fun uncheckedTrack(): Color = uncheckedTrack
}
