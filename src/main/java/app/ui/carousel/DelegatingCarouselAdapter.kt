/*
 * Builds a delegation adapter for UiItem lists from the delegates given at construction,
 * registered in argument order.
 */
package app.ui.carousel

import adapter.ListItemDelegateAdapter
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import uimodel.UiItem

class DelegatingCarouselAdapter(private vararg val delegates: ListItemDelegateAdapter<List<UiItem>>): ListDelegationAdapter<List<UiItem>>() {

    init {
        delegates.forEach { delegate ->
            delegatesManager.addDelegate(delegate)
        }
    }

}
