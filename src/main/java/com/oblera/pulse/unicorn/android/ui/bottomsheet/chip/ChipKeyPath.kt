/*
 * Inflates a chip layout into itself and, when tapped, reports its key path to a listener and then
 * removes itself from its parent flexbox. setFlexboxParent and setupKeyPathChip must both run
 * before the first tap. Otherwise the click handler reads an unset lateinit field and throws
 * UninitializedPropertyAccessException.
 */
package com.oblera.pulse.unicorn.android.ui.bottomsheet.chip

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.flexbox.FlexboxLayout
import res.LayoutIds
import res.ViewIds

class ChipKeyPath @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    lateinit var flexbox: FlexboxLayout
    lateinit var keyPath: String
    lateinit var keyPathChipRemovedListener: OnKeyPathChipRemoved

    init {
        initViews()
    }

    private fun initViews() {
        LayoutInflater.from(context).inflate(LayoutIds.chip_keypath_layout, this, true)
        orientation = VERTICAL

        // The listener is told first, while the chip is still attached, and only after that is the
        // chip removed from the flexbox.
        setOnClickListener {
            flexbox.let {
                keyPathChipRemovedListener.onKeyPathChipRemoved(keyPath)
                it.removeView(this@ChipKeyPath)
            }
        }
    }

    public fun setFlexboxParent(flexbox: FlexboxLayout) {
        this.flexbox = flexbox
    }

    public fun setupKeyPathChip(keyPath: String, keyPathChipRemovedListener: OnKeyPathChipRemoved) {
        this.keyPath = keyPath
        findViewById<TextView>(ViewIds.chipKeyPath).text = keyPath
        this.keyPathChipRemovedListener = keyPathChipRemovedListener
    }
}
