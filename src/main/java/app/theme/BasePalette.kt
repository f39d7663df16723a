/*
 * Holds the base colour values that the accent, surface and text palettes point at. Each value
 * comes from one ColorValues call on a numeric literal, made when the object is first read. The
 * other palettes copy these Longs, so editing an entry here changes every slot that names it, but
 * not the slots built from their own literals. Private entries can only be read inside this
 * object, which is why the other palettes name the public entries that carry the same literals.
 */
package app.theme

import graphics.ColorValues

object BasePalette {
    val baseSlot01: Long = ColorValues.fromLong(4294967295L)
    val baseSlot02: Long = ColorValues.fromLong(4294572795L)
    val baseSlot03: Long = ColorValues.fromLong(4293914867L)
    val baseSlot04: Long = ColorValues.fromLong(4293388782L)
    val baseSlot05: Long = ColorValues.fromLong(4290889426L)
    val baseSlot06: Long = ColorValues.fromLong(4289705413L)
    val baseSlot07: Long = ColorValues.fromLong(4286152588L)
    val baseSlot08: Long = ColorValues.fromLong(4284968313L)
    val baseSlot09: Long = ColorValues.fromLong(4283389022L)
    val baseSlot10: Long = ColorValues.fromLong(4281481024L)
    val baseSlot11: Long = ColorValues.fromLong(4280032546L)
    /**
     * baseSlot12 to baseSlot16 and baseSlot18 share their literals with baseSlot31 to baseSlot35
     * and baseSlot37. Likewise baseSlot17 matches baseSlot36, and baseSlot19 matches baseSlot38.
     * Each pair is two separate vals, so editing one literal does not update its twin.
     */
    private val baseSlot12: Long = ColorValues.fromLong(4294954828L)
    private val baseSlot13: Long = ColorValues.fromLong(4291266304L)
    private val baseSlot14: Long = ColorValues.fromLong(4289259186L)
    private val baseSlot15: Long = ColorValues.fromLong(4294924895L)
    private val baseSlot16: Long = ColorValues.fromLong(4294957529L)
    val baseSlot17: Long = ColorValues.fromLong(4283662028L)
    private val baseSlot18: Long = ColorValues.fromLong(4291088614L)
    val baseSlot19: Long = ColorValues.fromLong(4278226685L)
    val baseSlot20: Long = ColorValues.fromLong(4294047997L)
    val baseSlot21: Long = ColorValues.fromLong(4293587446L)
    val baseSlot22: Long = ColorValues.fromLong(4292339700L)
    val baseSlot23: Long = ColorValues.fromLong(4289838808L)
    private val baseSlot24: Long = ColorValues.fromLong(4289049039L)
    val baseSlot25: Long = ColorValues.fromLong(4285627540L)
    val baseSlot26: Long = ColorValues.fromLong(4282865267L)
    val baseSlot27: Long = ColorValues.fromLong(4279774552L)
    val baseSlot28: Long = ColorValues.fromLong(4279706945L)
    private val baseSlot29: Long = ColorValues.fromLong(4278784815L)
    val baseSlot30: Long = ColorValues.fromLong(4294883628L)
    val baseSlot31: Long = ColorValues.fromLong(4294954828L)
    val baseSlot32: Long = ColorValues.fromLong(4291266304L)
    val baseSlot33: Long = ColorValues.fromLong(4289259186L)
    val baseSlot34: Long = ColorValues.fromLong(4294924895L)
    val baseSlot35: Long = ColorValues.fromLong(4294957529L)
    val baseSlot36: Long = ColorValues.fromLong(4283662028L)
    val baseSlot37: Long = ColorValues.fromLong(4291088614L)
    val baseSlot38: Long = ColorValues.fromLong(4278226685L)
    val baseSlot39: Long = ColorValues.fromLong(4293980403L)
    val baseSlot40: Long = ColorValues.fromLong(4285214530L)
    val baseSlot41: Long = ColorValues.fromLong(2432696319L)
    /**
     * baseSlot42 and baseSlot45 have literals that fit in an Int, so they go to fromInt with no L
     * suffix. Every fromLong literal in this object is larger than Int.MAX_VALUE, so those
     * literals need the suffix.
     */
    val baseSlot42: Long = ColorValues.fromInt(0)
    val baseSlot43: Long = ColorValues.fromLong(4278190080L)
    val baseSlot44: Long = ColorValues.fromLong(2988186914L)
    val baseSlot45: Long = ColorValues.fromInt(1879048192)
    val baseSlot46: Long = ColorValues.fromLong(4112002392L)
    val baseSlot47: Long = ColorValues.fromLong(4294638331L)
}
