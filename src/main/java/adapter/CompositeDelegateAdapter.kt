package adapter

import app.ui.item.UiItem
import delegates.DelegationAdapter
import delegates.ListItemDelegateAdapter

/**
 * Registers the delegates in the order given, one by one, into the inherited delegatesManager.
 */
class CompositeDelegateAdapter(
    vararg delegates: ListItemDelegateAdapter<List<UiItem>>
) : DelegationAdapter<List<UiItem>>() {

    init {
        delegates.forEach { delegateAdapter ->
            delegatesManager.addDelegate(delegateAdapter)
        }
    }
}
