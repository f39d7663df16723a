package app.ui.carousel

import delegation.DelegationAdapter
import delegation.ListItemDelegateAdapter
import uimodel.UiItem

class DelegatingCarouselAdapter(private vararg val delegates: ListItemDelegateAdapter<List<UiItem>>): DelegationAdapter<List<UiItem>>() {

    init {
        // Delegates are added to the manager in the order they were passed.
        delegates.forEach { delegate ->
            delegatesManager.addDelegate(delegate)
        }
    }

}
