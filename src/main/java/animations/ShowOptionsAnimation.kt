/*
 * Animates a view's layout height from its current value up to the height its content measures to,
 * asking for a layout on every frame.
 */
package animations

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation

/**
 * Grows [view] from the height it has when the animation starts to the height its content needs,
 * so newly shown options slide into sight; at the end the view wraps its content again.
 */
class ShowOptionsAnimation(private val view: View) : Animation() {
    private var startHeight = 0
    private var targetHeight = 0

    override fun initialize(width: Int, height: Int, parentWidth: Int, parentHeight: Int) {
        super.initialize(width, height, parentWidth, parentHeight)
        startHeight = view.height
        val widthSpec = View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY)
        // Measuring at the current exact width with an unspecified height gives the height the
        // content wants, which becomes the target.
        view.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        targetHeight = view.measuredHeight
    }

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        // The last frame switches to WRAP_CONTENT rather than a fixed pixel height, so later
        // content changes can still resize the view.
        view.layoutParams.height = if (interpolatedTime >= 1f) {
            ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            (startHeight + (targetHeight - startHeight) * interpolatedTime).toInt()
        }
        view.requestLayout()
    }

    override fun willChangeBounds(): Boolean = true
}
