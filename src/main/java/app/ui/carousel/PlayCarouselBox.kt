/*
 * Renders a PlayCarouselItem row as a horizontal carousel nested inside the outer list. Each bind
 * gives the new item list to the inner adapter and dispatches a DiffUtil result to it. The
 * resulting change notifications post a check that smooth-scrolls the carousel back to position 0.
 * While the RecyclerView is still computing layout, that check waits until the item animator
 * finishes.
 */
package app.ui.carousel

import feeditems.PlayCarouselItem
import adapter.ListItemDelegateAdapter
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
import app.ui.binding.RecyclerListBinding
import com.torlatra.app.LayoutIds
import uimodel.UiItem

class PlayCarouselBox: ListItemDelegateAdapter<List<UiItem>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(LayoutIds.PLAY_CAROUSEL, parent, false)
        return CarouselViewHolder(view)
    }

    override fun isForViewType(items: List<UiItem>, position: Int): Boolean {
        // Checks the size first so a position past the end is rejected instead of throwing.
        return items.size > position && items[position] is PlayCarouselItem
    }

    override fun onBindViewHolder(items: List<UiItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        // The casts assume a position this delegate accepted and a holder built by
        // onCreateViewHolder.
        val payload = items[position] as PlayCarouselItem
        (holder as CarouselViewHolder).bindItem(payload)
    }

    class CarouselViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        private val layoutManager: LinearLayoutManager
        private val smoothScroller: LinearSmoothScroller
        /**
         * Binds the inflated layout; its recyclerView hosts the inner carousel.
         */
        private val binding: RecyclerListBinding = RecyclerListBinding.bind(itemView)
        private val adapter: DelegatingCarouselAdapter

        /**
         * One shared instance, so every post below schedules the same scroll check.
         */
        private val scrollRunnable = Runnable {
            startScrollCheck()
        }

        init {
            layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
            binding.recyclerView.layoutManager = layoutManager
            smoothScroller = object : LinearSmoothScroller(binding.recyclerView.context) {
                override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                    // Milliseconds per pixel: at 400 dpi this is 0.25 ms, so a 1000-pixel scroll
                    // takes about 250 ms.
                    return 100f / displayMetrics.densityDpi
                }
            }
            adapter = DelegatingCarouselAdapter(PlayProviderCarouselDelegate())
            binding.recyclerView.adapter = adapter
            // Any data change, including the dispatch at the end of bindItem, posts the scroll
            // check to the Looper of the calling thread rather than running it inside the
            // notification.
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

                override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                    Handler().post(scrollRunnable)
                }

                override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                    Handler().post(scrollRunnable)
                }
            })
        }

        /**
         * Runs when the animator reports idle and adds a 50 ms delay before rechecking.
         */
        private val animatorFinishListener: RecyclerView.ItemAnimator.ItemAnimatorFinishedListener = RecyclerView.ItemAnimator.ItemAnimatorFinishedListener {
            postScrollDelayed()
        }

        private fun postScrollDelayed() {
            with(Handler()) {
                postDelayed(scrollRunnable, 50)
            }
        }

        private fun startScrollCheck(){
            scheduleScroll()
        }

        // While the list is busy, retry once the item animator has finished.
        private fun scheduleScroll() {
            if (binding.recyclerView.isComputingLayout) {
                val animator = binding.recyclerView.itemAnimator
                // Registers the listener to be called when running animations end, or at once if
                // none are running.
                animator?.isRunning(animatorFinishListener)
                return
            }
            scrollToStart()
        }

        private fun scrollToStart() {
            // Always targets the first item; the scroller is reused, so the target is reset each
            // time.
            smoothScroller.targetPosition = 0
            layoutManager.startSmoothScroll(
                smoothScroller
            )
        }

        fun bindItem(carouselItem: PlayCarouselItem) {
            Log.d("CAROUSEL","onBind()")
            // Null before the first bind, treated as an empty list so the diff reports every new
            // item as an insert.
            val oldList = adapter.items ?: listOf()
            val newList = carouselItem.items
            // Set before dispatching so the adapter already holds the new list when the
            // notifications arrive.
            adapter.items = newList

            val diff = CarouselDiffCallback(oldList, newList)
            val diffResult = DiffUtil.calculateDiff(diff)

            diffResult.dispatchUpdatesTo(adapter)
        }
    }
}
