/*
 * Places a drawable resource as a TextView's right compound drawable, clearing the others.
 */
package app.extensions

import android.widget.TextView
import androidx.core.content.ContextCompat

fun TextView.setEndDrawableRes(drawableInt: Int) {
    setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, drawableInt), null)
}
