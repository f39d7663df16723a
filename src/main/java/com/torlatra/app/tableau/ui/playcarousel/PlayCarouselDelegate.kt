/*
 * Shows a PlayCarouselItem as a horizontal nested list of providers and smoothly scrolls that list
 * back to its first entry after its contents change. The delegate accepts positions holding a
 * PlayCarouselItem, inflates a holder for them, and on bind passes the item's providers to the
 * holder's adapter. Each change the adapter reports posts one shared scroll check to the current
 * thread's looper. If item animations are still running, the check waits for them to end and
 * re-posts itself 50 ms later. Only when nothing is animating is the list scrolled to position 0.
 */
package com.torlatra.app.tableau.ui.playcarousel

import android.content.Context
import android.os.Handler
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.torlatra.app.LayoutIds
import com.torlatra.app.ViewIds
import le.ListItem
import mc.AdapterDelegate
import no.PlayCarouselAdapter
import no.PlayCarouselDiffCallback
import feeditems.PlayCarouselItem

class PlayCarouselDelegate : AdapterDelegate<List<ListItem>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.PLAY_CAROUSEL, parent, false)
        return PlayCarouselHolder(view)
    }

    override fun isForViewType(items: List<ListItem>, position: Int): Boolean {
        // The bounds check makes a position past the end of the list return false instead of
        // throwing.
        return position < items.size && items[position] is PlayCarouselItem
    }

    override fun onBindViewHolder(items: List<ListItem>, position: Int, viewHolder: RecyclerView.ViewHolder, payloads: List<Any>) {
        // Both casts hold only for positions that isForViewType accepted and holders that
        // onCreateViewHolder created.
        val item = items[position] as PlayCarouselItem
        with(viewHolder as PlayCarouselHolder) {
            updateItems(item)
        }
    }

    class PlayCarouselHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * One runnable instance is reused by every post, so the data observer and the animation
         * listener both lead to the same check.
         */
        private val scrollRunnable: Runnable = Runnable { runScrollCheck() }

        private val animationFinishListener =
            object : RecyclerView.ItemAnimator.ItemAnimatorFinishedListener {
                // Re-posting instead of scrolling here sends control back through scrollWhenIdle,
                // which tests isAnimating again before scrolling.
                override fun onAnimationsFinished() = postScrollDelayed()
            }

        init {
            // Binding must come first, because the lines below read the injected recyclerView
            // field.
            ButterKnife.bind(this, itemView)
            layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
            recyclerView.layoutManager = layoutManager
            scroller = PlayCarouselSmoothScroller(recyclerView.context)
            adapter = PlayCarouselAdapter(PlayProviderCarouselDelegate())
            recyclerView.adapter = adapter
            // Every kind of change is posted rather than handled directly, so the scroll check
            // runs after the current notification returns.
            adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onChanged() {
                    Handler().post(scrollRunnable)
                }

                override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                    Handler().post(scrollRunnable)
                }

                override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
                    Handler().post(scrollRunnable)
                }

                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    Handler().post(scrollRunnable)
                }

                override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                    Handler().post(scrollRunnable)
                }

                override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                    Handler().post(scrollRunnable)
                }
            })
        }

        private fun scrollToStart() {
            // The same scroller object is reused for every scroll, with its target reset to the
            // first provider each time.
            scroller.targetPosition = 0
            layoutManager.startSmoothScroll(scroller)
        }

        private fun scrollWhenIdle() {
            // While items are animating, wait for the animator to finish before scrolling
            if (recyclerView.isAnimating) {
                // Passing a listener registers it to be called once when the running animations
                // finish, which leads to postScrollDelayed.
                recyclerView.itemAnimator?.isRunning(animationFinishListener)
            } else {
                scrollToStart()
            }
        }

        fun updateItems(item: PlayCarouselItem) {
            Log.d("CAROUSEL", "onBind()")
            // A null current list counts as empty, so the first bind diffs against nothing.
            val oldItems = adapter.currentList ?: listOf()
            val newItems = item.providers
            adapter.submitList(newItems)
            // The diff result is sent to the adapter as range notifications, and each of them
            // reaches the observer registered in init.
            DiffUtil.calculateDiff(PlayCarouselDiffCallback(oldItems, newItems))
                .dispatchUpdatesTo(adapter)
        }

        @BindView(ViewIds.RECYCLER_VIEW)
        lateinit var recyclerView: RecyclerView
        private lateinit var layoutManager: LinearLayoutManager
        private lateinit var scroller: LinearSmoothScroller
        private lateinit var adapter: PlayCarouselAdapter

        private fun postScrollDelayed() {
            Handler().postDelayed(scrollRunnable, 50)
        }

        private fun runScrollCheck() {
            scrollWhenIdle()
        }

        private class PlayCarouselSmoothScroller(context: Context) :
            LinearSmoothScroller(context) {
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                // At 480 dpi this gives about 0.21 ms per pixel, so a 1000 px scroll takes roughly
                // 208 ms, and lower densities scroll more slowly per pixel.
                return 100f / displayMetrics.densityDpi
            }
        }

    }
}
