/*
 * Maps numbered accent slots onto BasePalette entries, so most slots hold the same Long as the
 * base entry they name and change only when that entry changes. Each slot is a Long set once, when
 * the object is first read. That first read runs BasePalette's initializer first, so the base
 * values already exist when they are copied here. Only accentSlot55 to accentSlot58 can be read
 * outside the object, while one slot, accentSlot52, is built from its own literal instead of from
 * a base entry.
 */
package app.theme

import graphics.ColorValues

object AccentPalette {
    /**
     * Several slots name the same base entry: accentSlot01, 08, 09, 12, 14 and 20 all read
     * baseSlot02. Pointing one of them at another entry means editing only its own line, but
     * changing baseSlot02 moves all six.
     */
    private val accentSlot01: Long = BasePalette.baseSlot02
    private val accentSlot02: Long = BasePalette.baseSlot06
    private val accentSlot03: Long = BasePalette.baseSlot07
    private val accentSlot04: Long = BasePalette.baseSlot10
    /**
     * baseSlot37 is public, and its literal matches the private baseSlot18. Another object can
     * only reach the public copy, which is why this slot and the others below name entries in the
     * baseSlot30 to baseSlot38 range.
     */
    private val accentSlot05: Long = BasePalette.baseSlot37
    private val accentSlot06: Long = BasePalette.baseSlot36
    private val accentSlot07: Long = BasePalette.baseSlot10
    private val accentSlot08: Long = BasePalette.baseSlot02
    private val accentSlot09: Long = BasePalette.baseSlot02
    private val accentSlot10: Long = BasePalette.baseSlot10
    private val accentSlot11: Long = BasePalette.baseSlot09
    private val accentSlot12: Long = BasePalette.baseSlot02
    private val accentSlot13: Long = BasePalette.baseSlot08
    private val accentSlot14: Long = BasePalette.baseSlot02
    private val accentSlot15: Long = BasePalette.baseSlot09
    private val accentSlot16: Long = BasePalette.baseSlot04
    private val accentSlot17: Long = BasePalette.baseSlot11
    private val accentSlot18: Long = BasePalette.baseSlot10
    private val accentSlot19: Long = BasePalette.baseSlot09
    private val accentSlot20: Long = BasePalette.baseSlot02
    private val accentSlot21: Long = BasePalette.baseSlot30
    private val accentSlot22: Long = BasePalette.baseSlot30
    private val accentSlot23: Long = BasePalette.baseSlot09
    private val accentSlot24: Long = BasePalette.baseSlot11
    private val accentSlot25: Long = BasePalette.baseSlot10
    private val accentSlot26: Long = BasePalette.baseSlot10
    private val accentSlot27: Long = BasePalette.baseSlot11
    private val accentSlot28: Long = BasePalette.baseSlot34
    private val accentSlot29: Long = BasePalette.baseSlot33
    private val accentSlot30: Long = BasePalette.baseSlot38
    private val accentSlot31: Long = BasePalette.baseSlot30
    private val accentSlot32: Long = BasePalette.baseSlot11
    private val accentSlot33: Long = BasePalette.baseSlot10
    private val accentSlot34: Long = BasePalette.baseSlot30
    private val accentSlot35: Long = BasePalette.baseSlot11
    private val accentSlot36: Long = BasePalette.baseSlot30
    private val accentSlot37: Long = BasePalette.baseSlot01
    private val accentSlot38: Long = BasePalette.baseSlot11
    private val accentSlot39: Long = BasePalette.baseSlot30
    private val accentSlot40: Long = BasePalette.baseSlot30
    private val accentSlot41: Long = BasePalette.baseSlot11
    private val accentSlot42: Long = BasePalette.baseSlot31
    private val accentSlot43: Long = BasePalette.baseSlot10
    private val accentSlot44: Long = BasePalette.baseSlot11
    private val accentSlot45: Long = BasePalette.baseSlot11
    private val accentSlot46: Long = BasePalette.baseSlot30
    private val accentSlot47: Long = BasePalette.baseSlot11
    private val accentSlot48: Long = BasePalette.baseSlot01
    private val accentSlot49: Long = BasePalette.baseSlot10
    private val accentSlot50: Long = BasePalette.baseSlot10
    private val accentSlot51: Long = BasePalette.baseSlot09
    /**
     * This slot does not use BasePalette: its literal goes straight to ColorValues.fromLong, so
     * edits to the base palette never reach it. SurfacePalette.surfaceSlot84 uses the same literal
     * in a separate call, so changing one leaves the other as it was.
     */
    private val accentSlot52: Long = ColorValues.fromLong(2162158838L)
    private val accentSlot53: Long = BasePalette.baseSlot01
    private val accentSlot54: Long = BasePalette.baseSlot01
    /**
     * These four slots are public, so code outside this object can read them and will break if
     * they are renamed or removed. The private slots can be pointed at other base entries without
     * changing any other file.
     */
    val accentSlot55: Long = BasePalette.baseSlot30
    val accentSlot56: Long = BasePalette.baseSlot30
    val accentSlot57: Long = BasePalette.baseSlot36
    val accentSlot58: Long = BasePalette.baseSlot34
    private val accentSlot59: Long = BasePalette.baseSlot08
    private val accentSlot60: Long = BasePalette.baseSlot01
    private val accentSlot61: Long = BasePalette.baseSlot32
    private val accentSlot62: Long = BasePalette.baseSlot01
    private val accentSlot63: Long = BasePalette.baseSlot30
    /**
     * accentSlot64 and accentSlot78 read baseSlot45, one of the two base entries that BasePalette
     * builds with fromInt instead of fromLong.
     */
    private val accentSlot64: Long = BasePalette.baseSlot45
    private val accentSlot65: Long = BasePalette.baseSlot10
    private val accentSlot66: Long = BasePalette.baseSlot39
    private val accentSlot67: Long = BasePalette.baseSlot30
    private val accentSlot68: Long = BasePalette.baseSlot40
    private val accentSlot69: Long = BasePalette.baseSlot06
    private val accentSlot70: Long = BasePalette.baseSlot01
    private val accentSlot71: Long = BasePalette.baseSlot34
    private val accentSlot72: Long = BasePalette.baseSlot34
    private val accentSlot73: Long = BasePalette.baseSlot30
    private val accentSlot74: Long = BasePalette.baseSlot04
    private val accentSlot75: Long = BasePalette.baseSlot30
    private val accentSlot76: Long = BasePalette.baseSlot36
    private val accentSlot77: Long = BasePalette.baseSlot34
    private val accentSlot78: Long = BasePalette.baseSlot45
    private val accentSlot79: Long = BasePalette.baseSlot43
    private val accentSlot80: Long = BasePalette.baseSlot42
    private val accentSlot81: Long = BasePalette.baseSlot03
    private val accentSlot82: Long = BasePalette.baseSlot05
    private val accentSlot83: Long = BasePalette.baseSlot41
    private val accentSlot84: Long = BasePalette.baseSlot44
    /**
     * baseSlot35 carries the same literal as the private baseSlot16, and it is the one this object
     * can reach.
     */
    private val accentSlot85: Long = BasePalette.baseSlot35
}
