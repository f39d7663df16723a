/*
 * A vertical chip that shows an icon and a name for an event's platform. The constructor inflates
 * a fixed layout into the chip, and setEventPlatform then picks one of three private setters, each
 * of which looks both child views up by id and overwrites them together.
 */
package com.oblera.pulse.unicorn.android.ui.custom.chip

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.oblera.pulse.android.unicorn.domain.model.EventPlatform

import resources.DrawableIds
import resources.LayoutIds
import resources.StringIds
import resources.ViewIds

class ChipEventPlatform @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        initViews()
    }

    private fun initViews() {
        orientation = VERTICAL
        val inflater = LayoutInflater.from(context)
        // Passing true attaches the inflated views as children of this LinearLayout, so the
        // setters' later findViewById calls on the chip find the icon and name.
        inflater.inflate(LayoutIds.chipEventPlatform, this, true)
    }

    private fun setAndroidPlatformEventVisuals() {
        findViewById<ImageView>(ViewIds.platformIcon).setImageResource(DrawableIds.androidPlatform)
        findViewById<TextView>(ViewIds.platformName).setText(StringIds.androidPlatformName)
    }

    private fun setIosPlatformEventVisuals() {
        findViewById<ImageView>(ViewIds.platformIcon).setImageResource(DrawableIds.iosPlatform)
        findViewById<TextView>(ViewIds.platformName).setText(StringIds.iosPlatformName)
    }

    private fun setWebPlatformEventVisuals() {
        findViewById<ImageView>(ViewIds.platformIcon).setImageResource(DrawableIds.webPlatform)
        findViewById<TextView>(ViewIds.platformName).setText(StringIds.webPlatformName)
    }

    fun setEventPlatform(eventPlatform: EventPlatform) {
        // A platform other than the three listed changes nothing, so the chip keeps the icon and
        // name it showed before, or the layout's own defaults.
        when (eventPlatform) {
            EventPlatform.ANDROID -> setAndroidPlatformEventVisuals()
            EventPlatform.IOS -> setIosPlatformEventVisuals()
            EventPlatform.WEB -> setWebPlatformEventVisuals()
            else -> {
            }
        }
    }
}
