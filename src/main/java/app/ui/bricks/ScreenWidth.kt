/*
 * Three named device tiers, each paired with a fixed integer width.
 */
package app.ui.bricks

enum class ScreenWidth(val width: Int) {
    LOW_END(720),
    MID_RANGE(1080),
    HIGH_END(1440)
}
