/*
 * Helpers that read and work a Robolectric screen that mixes classic views with Compose. texts and
 * nodes walk the view tree depth first and switch to the semantics tree at each Compose root;
 * flatten lists a semantics node before its children. waitForText and drawFrame advance the main
 * looper by 16 ms per step, as one frame. touchAtCentre sends real touch events, while tap invokes
 * a node's click action. tappableAfter and tappableFor pick nodes by their place in the flattened
 * order.
 */
package backend

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.time.Duration
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** What a screen shows as text, in its views and in its Compose content, in the order drawn. */
fun texts(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    // Compose content shows its text through semantics rather than through child views, so its
    // nodes' Text values are used.
    view is ViewRootForTest -> flatten(view.semanticsOwner.rootSemanticsNode).flatMap { it.texts() }
    view is TextView -> listOf(view.text.toString())
    // Children are visited in index order, so earlier children's texts come first.
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/**
 * Runs the screen's frames (Compose draws only when they run) until [view] shows [text], the user
 * [scrolling] the screen's lists down meanwhile if the text is further down; fails with what the
 * screen shows instead.
 */
fun waitForText(text: String, timeoutMillis: Long = 60_000, scrolling: Boolean = false, view: () -> View) {
    // Any failure of the wait, including the timeout, becomes an AssertionError that lists what
    // the screen shows.
    runCatching {
        waitUntil(timeoutMillis) {
            // Each pass scrolls every scrollable node 200 px down before checking, so long lists
            // reveal later items while the wait runs.
            if (scrolling) nodes(view()).forEach { it.config.getOrNull(SemanticsActions.ScrollBy)?.action?.invoke(0f, 200f) }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            texts(view()).any { text in it }
        }
    }.onFailure { throw AssertionError("the screen shows ${texts(view())}, not \"$text\"") }
}

/** Lets the main looper run a frame and draws [window], as a device does: a pager scrolls, and a drawer slides, only as drawn. */
fun drawFrame(window: View) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
    // Drawing into a throwaway bitmap of the window's size runs the work that happens at draw
    // time. The window needs a non-zero size for createBitmap.
    window.draw(Canvas(Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)))
}

/** Touches [view] at its centre as a finger on [window] does: down, then up 50 ms later; it must show there, with a height. */
fun touchAtCentre(window: View, view: View) {
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    val x = at[0] + view.width / 2f
    val y = at[1] + view.height / 2f
    // The view's centre must fall inside the window, or the touch would land outside it.
    assertTrue("${view.height} px high at $x,$y of a ${window.width}x${window.height} px window", view.height > 0 && x < window.width && y < window.height)
    val down = SystemClock.uptimeMillis()
    window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
    // Both events share the down time as their first argument. The up event is stamped 50 ms after
    // the down.
    window.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0))
}

/** The first item after [heading] that the user can tap, with the texts it shows. */
fun tappableAfter(view: View, heading: String): SemanticsNode? =
    nodes(view).dropWhile { heading !in it.texts() }.firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null }

/** The item the user taps for [label]: the one that shows it, else the last before it (an icon above its label, a radio button before its text). */
fun tappableFor(view: View, label: String): SemanticsNode? =
    nodes(view).let { n -> n.take(n.indexOfFirst { label in it.texts() } + 1) }.lastOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null }

/** Taps the item, as the user (or an accessibility service) would. */
fun SemanticsNode.tap() {
    config[SemanticsActions.OnClick].action!!.invoke()
}

/** What the item shows as text. */
fun SemanticsNode.texts(): List<String> = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

/** A screen's Compose nodes as the user perceives them (a tappable item with its texts), in order. */
private fun nodes(view: View): List<SemanticsNode> = when {
    // Unlike texts, plain TextViews yield no nodes here, only Compose content does.
    view.visibility != View.VISIBLE -> emptyList()
    view is ViewRootForTest -> flatten(view.semanticsOwner.rootSemanticsNode)
    view is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
    else -> emptyList()
}

/**
 * Lists nodes in pre-order: a node, then each child's subtree in turn, for example root, child A,
 * A's children, then child B.
 */
private fun flatten(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { flatten(it) }
