/*
 * Assigns numbered surface slots to BasePalette entries, then builds six Compose Color values from
 * base entries for a Material colour scheme. Every slot is a public Long set when the object is
 * first read, and that read runs BasePalette's initializer first. surfaceSlot52 and surfaceSlot84
 * are built from their own literals instead of naming a base entry, so edits to the base palette
 * never reach them. The Color properties read the base palette directly rather than going through
 * the slots, so repointing a slot never changes the scheme.
 */
package app.theme

import androidx.compose.ui.graphics.Color
import graphics.ColorValues

object SurfacePalette {
    /**
     * Many slots share one base entry: surfaceSlot01, 07, 08, 10, 11 and 20, along with others
     * further down, all read baseSlot10. Changing baseSlot10 moves every one of them together with
     * primary.
     */
    val surfaceSlot01: Long = BasePalette.baseSlot10
    val surfaceSlot02: Long = BasePalette.baseSlot09
    val surfaceSlot03: Long = BasePalette.baseSlot07
    val surfaceSlot04: Long = BasePalette.baseSlot02
    val surfaceSlot05: Long = BasePalette.baseSlot36
    val surfaceSlot06: Long = BasePalette.baseSlot37
    val surfaceSlot07: Long = BasePalette.baseSlot10
    val surfaceSlot08: Long = BasePalette.baseSlot10
    val surfaceSlot09: Long = BasePalette.baseSlot01
    val surfaceSlot10: Long = BasePalette.baseSlot10
    val surfaceSlot11: Long = BasePalette.baseSlot10
    val surfaceSlot12: Long = BasePalette.baseSlot02
    val surfaceSlot13: Long = BasePalette.baseSlot05
    val surfaceSlot14: Long = BasePalette.baseSlot05
    val surfaceSlot15: Long = BasePalette.baseSlot04
    val surfaceSlot16: Long = BasePalette.baseSlot04
    val surfaceSlot17: Long = BasePalette.baseSlot01
    val surfaceSlot18: Long = BasePalette.baseSlot02
    val surfaceSlot19: Long = BasePalette.baseSlot04
    val surfaceSlot20: Long = BasePalette.baseSlot10
    val surfaceSlot21: Long = BasePalette.baseSlot30
    val surfaceSlot22: Long = BasePalette.baseSlot30
    val surfaceSlot23: Long = BasePalette.baseSlot04
    val surfaceSlot24: Long = BasePalette.baseSlot01
    val surfaceSlot25: Long = BasePalette.baseSlot01
    val surfaceSlot26: Long = BasePalette.baseSlot01
    val surfaceSlot27: Long = BasePalette.baseSlot02
    val surfaceSlot28: Long = BasePalette.baseSlot34
    val surfaceSlot29: Long = BasePalette.baseSlot33
    val surfaceSlot30: Long = BasePalette.baseSlot38
    val surfaceSlot31: Long = BasePalette.baseSlot30
    val surfaceSlot32: Long = BasePalette.baseSlot02
    val surfaceSlot33: Long = BasePalette.baseSlot01
    val surfaceSlot34: Long = BasePalette.baseSlot30
    val surfaceSlot35: Long = BasePalette.baseSlot06
    val surfaceSlot36: Long = BasePalette.baseSlot30
    val surfaceSlot37: Long = BasePalette.baseSlot10
    val surfaceSlot38: Long = BasePalette.baseSlot06
    val surfaceSlot39: Long = BasePalette.baseSlot10
    val surfaceSlot40: Long = BasePalette.baseSlot30
    val surfaceSlot41: Long = BasePalette.baseSlot01
    val surfaceSlot42: Long = BasePalette.baseSlot31
    val surfaceSlot43: Long = BasePalette.baseSlot04
    val surfaceSlot44: Long = BasePalette.baseSlot10
    val surfaceSlot45: Long = BasePalette.baseSlot01
    val surfaceSlot46: Long = BasePalette.baseSlot30
    val surfaceSlot47: Long = BasePalette.baseSlot01
    val surfaceSlot48: Long = BasePalette.baseSlot11
    val surfaceSlot49: Long = BasePalette.baseSlot01
    val surfaceSlot50: Long = BasePalette.baseSlot04
    val surfaceSlot51: Long = BasePalette.baseSlot04
    /**
     * The same literal is used for TextPalette.textSlot51, but through a separate fromLong call.
     * The two lines must be edited together if they are to stay equal.
     */
    val surfaceSlot52: Long = ColorValues.fromLong(2164260863L)
    val surfaceSlot53: Long = BasePalette.baseSlot10
    val surfaceSlot54: Long = BasePalette.baseSlot30
    val surfaceSlot55: Long = BasePalette.baseSlot30
    val surfaceSlot56: Long = BasePalette.baseSlot10
    val surfaceSlot57: Long = BasePalette.baseSlot36
    val surfaceSlot58: Long = BasePalette.baseSlot30
    val surfaceSlot59: Long = BasePalette.baseSlot06
    val surfaceSlot60: Long = BasePalette.baseSlot06
    val surfaceSlot61: Long = BasePalette.baseSlot11
    val surfaceSlot62: Long = BasePalette.baseSlot08
    val surfaceSlot63: Long = BasePalette.baseSlot01
    val surfaceSlot64: Long = BasePalette.baseSlot45
    val surfaceSlot65: Long = BasePalette.baseSlot10
    val surfaceSlot66: Long = BasePalette.baseSlot39
    val surfaceSlot67: Long = BasePalette.baseSlot30
    val surfaceSlot68: Long = BasePalette.baseSlot02
    val surfaceSlot69: Long = BasePalette.baseSlot30
    val surfaceSlot70: Long = BasePalette.baseSlot04
    val surfaceSlot71: Long = BasePalette.baseSlot45
    val surfaceSlot72: Long = BasePalette.baseSlot43
    val surfaceSlot73: Long = BasePalette.baseSlot42
    val surfaceSlot74: Long = BasePalette.baseSlot44
    val surfaceSlot75: Long = BasePalette.baseSlot30
    val surfaceSlot76: Long = BasePalette.baseSlot36
    val surfaceSlot77: Long = BasePalette.baseSlot34
    val surfaceSlot78: Long = BasePalette.baseSlot34
    val surfaceSlot79: Long = BasePalette.baseSlot34
    val surfaceSlot80: Long = BasePalette.baseSlot40
    val surfaceSlot81: Long = BasePalette.baseSlot34
    val surfaceSlot82: Long = BasePalette.baseSlot03
    val surfaceSlot83: Long = BasePalette.baseSlot22
    /**
     * The same literal is used for AccentPalette's accentSlot52. As with surfaceSlot52, nothing
     * links the two except the repeated number.
     */
    val surfaceSlot84: Long = ColorValues.fromLong(2162158838L)
    val surfaceSlot85: Long = BasePalette.baseSlot35
    val surfaceSlot86: Long = BasePalette.baseSlot32
    val surfaceSlot87: Long = BasePalette.baseSlot01
    val surfaceSlot88: Long = BasePalette.baseSlot30

    // The Material light colour scheme that TvnuTheme builds from this palette.
    val primary: Color = ColorValues.toColor(BasePalette.baseSlot10)
    val primaryVariant: Color = ColorValues.toColor(BasePalette.baseSlot09)
    val secondary: Color = ColorValues.toColor(BasePalette.baseSlot30)
    val secondaryVariant: Color = ColorValues.toColor(BasePalette.baseSlot31)
    /**
     * surface and surfaceSlot09 both come from baseSlot01, and error and surfaceSlot28 both come
     * from baseSlot34. Each Color is still computed on its own, not from the slot.
     */
    val surface: Color = ColorValues.toColor(BasePalette.baseSlot01)
    val error: Color = ColorValues.toColor(BasePalette.baseSlot34)
}
