/*
 * Maps numbered text slots onto BasePalette entries. More than half of them read baseSlot19 to
 * baseSlot28, and many others read baseSlot01. All slots are public Longs set the first time the
 * object is read, after BasePalette has initialized. Because they copy base values, editing a base
 * entry changes every text slot that names it, while repointing a text slot affects only that
 * slot. One slot is built from its own literal instead.
 */
package app.theme

import graphics.ColorValues

object TextPalette {
    /**
     * baseSlot27 backs textSlot01, 09, 19 and 43, so changing that entry moves all four.
     */
    val textSlot01: Long = BasePalette.baseSlot27
    val textSlot02: Long = BasePalette.baseSlot26
    val textSlot03: Long = BasePalette.baseSlot25
    val textSlot04: Long = BasePalette.baseSlot20
    val textSlot05: Long = BasePalette.baseSlot36
    val textSlot06: Long = BasePalette.baseSlot28
    val textSlot07: Long = BasePalette.baseSlot28
    val textSlot08: Long = BasePalette.baseSlot20
    val textSlot09: Long = BasePalette.baseSlot27
    val textSlot10: Long = BasePalette.baseSlot28
    val textSlot11: Long = BasePalette.baseSlot20
    val textSlot12: Long = BasePalette.baseSlot23
    val textSlot13: Long = BasePalette.baseSlot22
    val textSlot14: Long = BasePalette.baseSlot23
    val textSlot15: Long = BasePalette.baseSlot22
    val textSlot16: Long = BasePalette.baseSlot20
    val textSlot17: Long = BasePalette.baseSlot01
    val textSlot18: Long = BasePalette.baseSlot22
    val textSlot19: Long = BasePalette.baseSlot27
    val textSlot20: Long = BasePalette.baseSlot38
    val textSlot21: Long = BasePalette.baseSlot38
    val textSlot22: Long = BasePalette.baseSlot22
    val textSlot23: Long = BasePalette.baseSlot01
    val textSlot24: Long = BasePalette.baseSlot21
    val textSlot25: Long = BasePalette.baseSlot01
    val textSlot26: Long = BasePalette.baseSlot01
    val textSlot27: Long = BasePalette.baseSlot34
    val textSlot28: Long = BasePalette.baseSlot33
    val textSlot29: Long = BasePalette.baseSlot38
    val textSlot30: Long = BasePalette.baseSlot30
    val textSlot31: Long = BasePalette.baseSlot20
    val textSlot32: Long = BasePalette.baseSlot01
    val textSlot33: Long = BasePalette.baseSlot30
    val textSlot34: Long = BasePalette.baseSlot06
    val textSlot35: Long = BasePalette.baseSlot10
    val textSlot36: Long = BasePalette.baseSlot19
    val textSlot37: Long = BasePalette.baseSlot22
    val textSlot38: Long = BasePalette.baseSlot09
    val textSlot39: Long = BasePalette.baseSlot30
    val textSlot40: Long = BasePalette.baseSlot01
    val textSlot41: Long = BasePalette.baseSlot31
    val textSlot42: Long = BasePalette.baseSlot28
    val textSlot43: Long = BasePalette.baseSlot27
    val textSlot44: Long = BasePalette.baseSlot01
    val textSlot45: Long = BasePalette.baseSlot19
    val textSlot46: Long = BasePalette.baseSlot01
    val textSlot47: Long = BasePalette.baseSlot11
    val textSlot48: Long = BasePalette.baseSlot20
    val textSlot49: Long = BasePalette.baseSlot22
    val textSlot50: Long = BasePalette.baseSlot44
    /**
     * This is the only slot here not taken from BasePalette. Its literal matches
     * SurfacePalette.surfaceSlot52 in a separate call, so both lines must change to keep the two
     * equal.
     */
    val textSlot51: Long = ColorValues.fromLong(2164260863L)
    val textSlot52: Long = BasePalette.baseSlot28
    val textSlot53: Long = BasePalette.baseSlot30
    val textSlot54: Long = BasePalette.baseSlot01
    val textSlot55: Long = BasePalette.baseSlot10
    val textSlot56: Long = BasePalette.baseSlot01
    val textSlot57: Long = BasePalette.baseSlot22
    val textSlot58: Long = BasePalette.baseSlot17
    val textSlot59: Long = BasePalette.baseSlot21
    val textSlot60: Long = BasePalette.baseSlot20
    val textSlot61: Long = BasePalette.baseSlot19
    val textSlot62: Long = BasePalette.baseSlot22
    val textSlot63: Long = BasePalette.baseSlot22
    /**
     * No accent or surface slot reads baseSlot46, so that entry can change without affecting the
     * other palettes.
     */
    val textSlot64: Long = BasePalette.baseSlot46
    val textSlot65: Long = BasePalette.baseSlot02
}
