/*
 * Keeps the app's theme colours in two forms. Forty-two of them are Compose state values: the
 * SportColors and TvnuColors groups of packed colour Longs, plus forty single Longs. These are
 * seeded from the constructor and changed only by updateFrom, which invalidates just the readers
 * of values that differ. Alongside them sit role groups and named Colors, built once per instance
 * from AppColorRoles; they are not state holders here, and neither copy nor updateFrom carries
 * them over. copy takes the 42 current values into a new instance with its own state holders.
 */
package app.theme

import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/** The sport text colours, as packed Compose colour values (graphics.ColorValues). */
data class SportColors(
    val textSlot01: Long,
    val textSlot02: Long,
    val textSlot03: Long,
    val textSlot04: Long,
    val textSlot05: Long,
    val textSlot06: Long,
    val textSlot07: Long,
    val textSlot08: Long,
    val textSlot09: Long,
    val textSlot10: Long,
    val textSlot11: Long,
    val textSlot12: Long,
    val textSlot13: Long,
    val textSlot14: Long,
    val textSlot15: Long,
    val textSlot16: Long,
    val textSlot17: Long,
    val textSlot18: Long,
    val textSlot19: Long,
    val textSlot20: Long,
    val textSlot21: Long,
    val textSlot22: Long,
    val textSlot23: Long,
    val textSlot24: Long,
    val textSlot25: Long,
    val textSlot26: Long,
    val textSlot27: Long,
    val textSlot28: Long,
    val textSlot29: Long,
    val textSlot30: Long,
    val textSlot31: Long,
    val textSlot32: Long,
    val textSlot33: Long,
    val textSlot34: Long,
    val textSlot35: Long,
    val textSlot36: Long,
    val textSlot37: Long,
    val textSlot38: Long,
    val textSlot39: Long,
    val textSlot40: Long,
    val textSlot41: Long,
    val textSlot42: Long,
    val textSlot43: Long,
    val textSlot44: Long,
    val textSlot45: Long,
    val textSlot46: Long,
    val textSlot47: Long,
    val textSlot48: Long,
    val textSlot49: Long,
    val textSlot50: Long,
    val textSlot51: Long,
    val textSlot52: Long,
    val textSlot53: Long,
)

/** The surface colours, as packed Compose colour values (graphics.ColorValues). */
data class TvnuColors(
    val surfaceSlot01: Long,
    val surfaceSlot02: Long,
    val surfaceSlot03: Long,
    val surfaceSlot04: Long,
    val surfaceSlot05: Long,
    val surfaceSlot06: Long,
    val surfaceSlot07: Long,
    val surfaceSlot08: Long,
    val surfaceSlot09: Long,
    val surfaceSlot10: Long,
    val surfaceSlot11: Long,
    val surfaceSlot12: Long,
    val surfaceSlot13: Long,
    val surfaceSlot14: Long,
    val surfaceSlot15: Long,
    val surfaceSlot16: Long,
    val surfaceSlot17: Long,
    val surfaceSlot18: Long,
    val surfaceSlot19: Long,
    val surfaceSlot20: Long,
    val surfaceSlot21: Long,
    val surfaceSlot22: Long,
    val surfaceSlot23: Long,
    val surfaceSlot24: Long,
    val surfaceSlot25: Long,
    val surfaceSlot26: Long,
    val surfaceSlot27: Long,
    val surfaceSlot28: Long,
    val surfaceSlot29: Long,
    val surfaceSlot30: Long,
    val surfaceSlot31: Long,
    val surfaceSlot32: Long,
    val surfaceSlot33: Long,
    val surfaceSlot34: Long,
    val surfaceSlot35: Long,
    val surfaceSlot36: Long,
    val surfaceSlot37: Long,
    val surfaceSlot38: Long,
    val surfaceSlot39: Long,
    val surfaceSlot40: Long,
    val surfaceSlot41: Long,
    val surfaceSlot42: Long,
    val surfaceSlot43: Long,
    val surfaceSlot44: Long,
    val surfaceSlot45: Long,
    val surfaceSlot46: Long,
    val surfaceSlot47: Long,
    val surfaceSlot48: Long,
    val surfaceSlot49: Long,
    val surfaceSlot50: Long,
    val surfaceSlot51: Long,
    val surfaceSlot52: Long,
    val surfaceSlot53: Long,
    val surfaceSlot54: Long,
)

/**
 * The app's colours, as packed Compose colour values (graphics.ColorValues). Each one is state, so
 * that [updateFrom] on the instance that TvnuTheme remembers recomposes the readers that changed.
 */
class AppColors(
    sportColors: SportColors,
    tvnuColors: TvnuColors,
    sportSwitchCheckedThumb: Long,
    sportSwitchCheckedTrack: Long,
    sportSwitchUncheckedThumb: Long,
    sportSwitchUncheckedTrack: Long,
    sportLink: Long,
    sportHoverChipPrimary: Long,
    sportStandingHeader: Long,
    sportTooltipBackground: Long,
    sportTooltipText: Long,
    blackBackground: Long,
    replayGray: Long,
    backgroundButtonDark: Long,
    dialogOptionSelectedBackground: Long,
    reminderPresent: Long,
    noReminder: Long,
    filterSelected: Long,
    textWhite: Long,
    sportProgressColor: Long,
    sportProgressBackground: Long,
    chipBackground: Long,
    replayText: Long,
    disableAllText: Long,
    itemStrokeSelected: Long,
    itemBackgroundSelected: Long,
    itemSportBackground: Long,
    snackbarClickoutBackground: Long,
    betting: Long,
    errorMessage: Long,
    imdb: Long,
    imdbText: Long,
    imdbTextLight: Long,
    imdbBackground: Long,
    transparentBackground: Long,
    brushStart: Long,
    brushEnd: Long,
    velbelorBackground: Long,
    velbelorDivider: Long,
    velbelorCornerLabel: Long,
    videoButtonBackground: Long,
    seasonPremiereEmptyBackground: Long,
) {
    // A state holder seeded from the constructor argument of the same name; the private setter
    // leaves updateFrom as its only writer. The default mutableStateOf policy compares by equals,
    // and SportColors is a data class. Writing a new SportColors whose 53 Longs all match the old
    // ones therefore leaves readers untouched, while a difference in any one field invalidates
    // every reader of sportColors, not only the readers of that field.
    var sportColors by mutableStateOf(sportColors)
        private set
    // Works like sportColors but with the 54-field TvnuColors: the whole group is one state value,
    // so all its readers are invalidated together whenever any field of a newly written group
    // differs.
    var tvnuColors by mutableStateOf(tvnuColors)
        private set
    // Each Long colour from here on has its own state holder with the same private setter, so a
    // write to one, say sportLink, invalidates only the readers of sportLink and none of its
    // neighbours. A written value equal to the current one invalidates nothing.
    var sportSwitchCheckedThumb by mutableStateOf(sportSwitchCheckedThumb)
        private set
    var sportSwitchCheckedTrack by mutableStateOf(sportSwitchCheckedTrack)
        private set
    var sportSwitchUncheckedThumb by mutableStateOf(sportSwitchUncheckedThumb)
        private set
    var sportSwitchUncheckedTrack by mutableStateOf(sportSwitchUncheckedTrack)
        private set
    var sportLink by mutableStateOf(sportLink)
        private set
    var sportHoverChipPrimary by mutableStateOf(sportHoverChipPrimary)
        private set
    var sportStandingHeader by mutableStateOf(sportStandingHeader)
        private set
    var sportTooltipBackground by mutableStateOf(sportTooltipBackground)
        private set
    var sportTooltipText by mutableStateOf(sportTooltipText)
        private set
    var blackBackground by mutableStateOf(blackBackground)
        private set
    var replayGray by mutableStateOf(replayGray)
        private set
    var backgroundButtonDark by mutableStateOf(backgroundButtonDark)
        private set
    var dialogOptionSelectedBackground by mutableStateOf(dialogOptionSelectedBackground)
        private set
    var reminderPresent by mutableStateOf(reminderPresent)
        private set
    var noReminder by mutableStateOf(noReminder)
        private set
    var filterSelected by mutableStateOf(filterSelected)
        private set
    var textWhite by mutableStateOf(textWhite)
        private set
    var sportProgressColor by mutableStateOf(sportProgressColor)
        private set
    var sportProgressBackground by mutableStateOf(sportProgressBackground)
        private set
    var chipBackground by mutableStateOf(chipBackground)
        private set
    var replayText by mutableStateOf(replayText)
        private set
    var disableAllText by mutableStateOf(disableAllText)
        private set
    var itemStrokeSelected by mutableStateOf(itemStrokeSelected)
        private set
    var itemBackgroundSelected by mutableStateOf(itemBackgroundSelected)
        private set
    var itemSportBackground by mutableStateOf(itemSportBackground)
        private set
    var snackbarClickoutBackground by mutableStateOf(snackbarClickoutBackground)
        private set
    var betting by mutableStateOf(betting)
        private set
    var errorMessage by mutableStateOf(errorMessage)
        private set
    var imdb by mutableStateOf(imdb)
        private set
    var imdbText by mutableStateOf(imdbText)
        private set
    var imdbTextLight by mutableStateOf(imdbTextLight)
        private set
    var imdbBackground by mutableStateOf(imdbBackground)
        private set
    var transparentBackground by mutableStateOf(transparentBackground)
        private set
    var brushStart by mutableStateOf(brushStart)
        private set
    var brushEnd by mutableStateOf(brushEnd)
        private set
    var velbelorBackground by mutableStateOf(velbelorBackground)
        private set
    var velbelorDivider by mutableStateOf(velbelorDivider)
        private set
    var velbelorCornerLabel by mutableStateOf(velbelorCornerLabel)
        private set
    var videoButtonBackground by mutableStateOf(videoButtonBackground)
        private set
    // The last of the 40 single Long colours; the constructor, copy and updateFrom each list all
    // 42 state properties by name in this same order.
    var seasonPremiereEmptyBackground by mutableStateOf(seasonPremiereEmptyBackground)
        private set


    // The colour groups and colours that the screens read
    val accent: AppColorRoles = AppColorRoles()
    // Like accent above, each group here is a separate AppColorRoles instance created when this
    // AppColors is constructed and held by a plain val, not a state holder. updateFrom never
    // replaces it, and copy gives the new instance fresh groups instead of these.
    val action: AppColorRoles = AppColorRoles()
    val background: AppColorRoles = AppColorRoles()
    // The function returns the very instance the property holds, so background() and background
    // are interchangeable. Every fun below that shares a property's name follows the same pattern,
    // for the role groups and the named Colors alike.
    fun background(): AppColorRoles = background
    // A different instance from background despite the close name; the same goes for surfaces and
    // surface, and for text, textColors and defaultText.
    val backgrounds: AppColorRoles = AppColorRoles()
    fun backgrounds(): AppColorRoles = backgrounds
    val base: AppColorRoles = AppColorRoles()
    fun base(): AppColorRoles = base
    val borders: AppColorRoles = AppColorRoles()
    fun borders(): AppColorRoles = borders
    val brand: AppColorRoles = AppColorRoles()
    val button: AppColorRoles = AppColorRoles()
    fun button(): AppColorRoles = button
    val card: AppColorRoles = AppColorRoles()
    val chip: AppColorRoles = AppColorRoles()
    val clickOut: AppColorRoles = AppColorRoles()
    fun clickOut(): AppColorRoles = clickOut
    val controls: AppColorRoles = AppColorRoles()
    // The only group built with explicit tones, a black surface and white text; every other group,
    // light included, takes the AppColorRoles defaults.
    val dark: AppColorRoles = AppColorRoles(surfaceTone = Color.Black, textTone = Color.White)
    val defaultText: AppColorRoles = AppColorRoles()
    val dialog: AppColorRoles = AppColorRoles()
    val filter: AppColorRoles = AppColorRoles()
    val footer: AppColorRoles = AppColorRoles()
    fun footer(): AppColorRoles = footer
    val highlight: AppColorRoles = AppColorRoles()
    fun highlight(): AppColorRoles = highlight
    val invertedText: AppColorRoles = AppColorRoles()
    val item: AppColorRoles = AppColorRoles()
    fun item(): AppColorRoles = item
    val label: AppColorRoles = AppColorRoles()
    val light: AppColorRoles = AppColorRoles()
    val material: AppColorRoles = AppColorRoles()
    val navigation: AppColorRoles = AppColorRoles()
    val neutral: AppColorRoles = AppColorRoles()
    fun neutral(): AppColorRoles = neutral
    val neutral1000: AppColorRoles = AppColorRoles()
    fun neutral1000(): AppColorRoles = neutral1000
    val palette: AppColorRoles = AppColorRoles()
    fun palette(): AppColorRoles = palette
    val premiereInfo: AppColorRoles = AppColorRoles()
    val primary: AppColorRoles = AppColorRoles()
    val progress: AppColorRoles = AppColorRoles()
    val regular: AppColorRoles = AppColorRoles()
    val screen: AppColorRoles = AppColorRoles()
    fun screen(): AppColorRoles = screen
    val sheet: AppColorRoles = AppColorRoles()
    val snackbar: AppColorRoles = AppColorRoles()
    fun snackbar(): AppColorRoles = snackbar
    val sport: AppColorRoles = AppColorRoles()
    fun sport(): AppColorRoles = sport
    val sportBackground: AppColorRoles = AppColorRoles()
    val sportButton: AppColorRoles = AppColorRoles()
    val sportFilterHeader: AppColorRoles = AppColorRoles()
    val sportFilterItem: AppColorRoles = AppColorRoles()
    val standard: AppColorRoles = AppColorRoles()
    val surface: AppColorRoles = AppColorRoles()
    fun surface(): AppColorRoles = surface
    val surfaces: AppColorRoles = AppColorRoles()
    val text: AppColorRoles = AppColorRoles()
    fun text(): AppColorRoles = text
    val textColors: AppColorRoles = AppColorRoles()
    val toolbar: AppColorRoles = AppColorRoles()
    fun toolbar(): AppColorRoles = toolbar
    // Each named Color from here on is a getter with no backing field: it reads one tone of the
    // private roles instance on every access, so several names return the same colour at any
    // moment. For example, actionText, buttonText and primaryText all return roles.textTone, which
    // backs fourteen of the names.
    val actionText: Color get() = roles.textTone
    // accentTone backs nine names: active, chipSelected, onPrimary, overlay, progressPrimary,
    // rating, selected, selectedOutline and selection.
    val active: Color get() = roles.accentTone
    val backButtonBackground: Color get() = roles.textTone
    // surfaceTone backs nine names: badgeBackground, cardBackground, emptyBackground,
    // filterBackground, filterBarBackground, headerBackground, selectedBackground,
    // selectedChipBackground and tabRowBackground.
    val badgeBackground: Color get() = roles.surfaceTone
    fun badgeBackground(): Color = badgeBackground
    val badgeLabelText: Color get() = roles.textTone
    fun badgeLabelText(): Color = badgeLabelText
    val badgeRatingText: Color get() = roles.textTone
    fun badgeRatingText(): Color = badgeRatingText
    val buttonText: Color get() = roles.textTone
    val cardBackground: Color get() = roles.surfaceTone
    val chipSelected: Color get() = roles.accentTone
    val emptyBackground: Color get() = roles.surfaceTone
    val favoriteLabel: Color get() = roles.textTone
    val filterBackground: Color get() = roles.surfaceTone
    fun filterBackground(): Color = filterBackground
    val filterBarBackground: Color get() = roles.surfaceTone
    val headerBackground: Color get() = roles.surfaceTone
    val labelText: Color get() = roles.textTone
    val onPrimary: Color get() = roles.accentTone
    val onSurface: Color get() = roles.textTone
    val overlay: Color get() = roles.accentTone
    val primaryText: Color get() = roles.textTone
    val progressPrimary: Color get() = roles.accentTone
    // The only name that reads lineTone.
    val progressTrack: Color get() = roles.lineTone
    val rating: Color get() = roles.accentTone
    val ratingText: Color get() = roles.textTone
    val selected: Color get() = roles.accentTone
    val selectedBackground: Color get() = roles.surfaceTone
    fun selectedBackground(): Color = selectedBackground
    val selectedOutline: Color get() = roles.accentTone
    fun selectedOutline(): Color = selectedOutline
    val selectedChipBackground: Color get() = roles.surfaceTone
    val selection: Color get() = roles.accentTone
    val tabRowBackground: Color get() = roles.surfaceTone
    val tagText: Color get() = roles.textTone
    fun tagText(): Color = tagText
    val textPrimary: Color get() = roles.textTone
    val textSecondary: Color get() = roles.textTone
    val toolbarTitle: Color get() = roles.textTone
    fun toolbarTitle(): Color = toolbarTitle
    // Its own AppColorRoles instance, shared with none of the public groups, so the named Colors
    // above do not follow text, surface or any other group. It is declared after the getters that
    // read it, which works because a getter runs only when called. An initializer placed above
    // this line that read one of those getters would find roles not yet set and fail with a
    // NullPointerException.
    private val roles = AppColorRoles()

    // Builds a new AppColors from the current value of each of the 42 state properties, so the
    // result has its own state holders and a later updateFrom on either instance leaves the other
    // as it was. Both instances then hold the same SportColors and TvnuColors objects, whose
    // fields are all val. The new instance's role groups and roles are fresh AppColorRoles built
    // as in the declarations above, not these instances.
    fun copy(): AppColors = AppColors(
        sportColors = sportColors,
        tvnuColors = tvnuColors,
        sportSwitchCheckedThumb = sportSwitchCheckedThumb,
        sportSwitchCheckedTrack = sportSwitchCheckedTrack,
        sportSwitchUncheckedThumb = sportSwitchUncheckedThumb,
        sportSwitchUncheckedTrack = sportSwitchUncheckedTrack,
        sportLink = sportLink,
        sportHoverChipPrimary = sportHoverChipPrimary,
        sportStandingHeader = sportStandingHeader,
        sportTooltipBackground = sportTooltipBackground,
        sportTooltipText = sportTooltipText,
        blackBackground = blackBackground,
        replayGray = replayGray,
        backgroundButtonDark = backgroundButtonDark,
        dialogOptionSelectedBackground = dialogOptionSelectedBackground,
        reminderPresent = reminderPresent,
        noReminder = noReminder,
        filterSelected = filterSelected,
        textWhite = textWhite,
        sportProgressColor = sportProgressColor,
        sportProgressBackground = sportProgressBackground,
        chipBackground = chipBackground,
        replayText = replayText,
        disableAllText = disableAllText,
        itemStrokeSelected = itemStrokeSelected,
        itemBackgroundSelected = itemBackgroundSelected,
        itemSportBackground = itemSportBackground,
        snackbarClickoutBackground = snackbarClickoutBackground,
        betting = betting,
        errorMessage = errorMessage,
        imdb = imdb,
        imdbText = imdbText,
        imdbTextLight = imdbTextLight,
        imdbBackground = imdbBackground,
        transparentBackground = transparentBackground,
        brushStart = brushStart,
        brushEnd = brushEnd,
        velbelorBackground = velbelorBackground,
        velbelorDivider = velbelorDivider,
        velbelorCornerLabel = velbelorCornerLabel,
        videoButtonBackground = videoButtonBackground,
        seasonPremiereEmptyBackground = seasonPremiereEmptyBackground,
    )

    // Writes all 42 state properties from other, one by one in declaration order, through the
    // private setters. Only values that differ by equals invalidate readers: if other differs from
    // this only in sportLink and in one field of sportColors, just the readers of sportLink and of
    // sportColors are invalidated. Passing this instance itself rewrites every value with an equal
    // one and changes nothing. The role groups and roles stay as this instance was built.
    fun updateFrom(other: AppColors) {
        sportColors = other.sportColors
        tvnuColors = other.tvnuColors
        sportSwitchCheckedThumb = other.sportSwitchCheckedThumb
        sportSwitchCheckedTrack = other.sportSwitchCheckedTrack
        sportSwitchUncheckedThumb = other.sportSwitchUncheckedThumb
        sportSwitchUncheckedTrack = other.sportSwitchUncheckedTrack
        sportLink = other.sportLink
        sportHoverChipPrimary = other.sportHoverChipPrimary
        sportStandingHeader = other.sportStandingHeader
        sportTooltipBackground = other.sportTooltipBackground
        sportTooltipText = other.sportTooltipText
        blackBackground = other.blackBackground
        replayGray = other.replayGray
        backgroundButtonDark = other.backgroundButtonDark
        dialogOptionSelectedBackground = other.dialogOptionSelectedBackground
        reminderPresent = other.reminderPresent
        noReminder = other.noReminder
        filterSelected = other.filterSelected
        textWhite = other.textWhite
        sportProgressColor = other.sportProgressColor
        sportProgressBackground = other.sportProgressBackground
        chipBackground = other.chipBackground
        replayText = other.replayText
        disableAllText = other.disableAllText
        itemStrokeSelected = other.itemStrokeSelected
        itemBackgroundSelected = other.itemBackgroundSelected
        itemSportBackground = other.itemSportBackground
        snackbarClickoutBackground = other.snackbarClickoutBackground
        betting = other.betting
        errorMessage = other.errorMessage
        imdb = other.imdb
        imdbText = other.imdbText
        imdbTextLight = other.imdbTextLight
        imdbBackground = other.imdbBackground
        transparentBackground = other.transparentBackground
        brushStart = other.brushStart
        brushEnd = other.brushEnd
        velbelorBackground = other.velbelorBackground
        velbelorDivider = other.velbelorDivider
        velbelorCornerLabel = other.velbelorCornerLabel
        videoButtonBackground = other.videoButtonBackground
        // A state property added to the class must also be assigned here. copy fails to compile
        // without the new constructor argument, but a missing line here compiles and leaves the
        // property at its old value.
        seasonPremiereEmptyBackground = other.seasonPremiereEmptyBackground
    }
}
