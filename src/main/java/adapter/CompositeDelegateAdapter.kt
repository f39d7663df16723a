/*
 * Builds a list adapter for UiItem lists whose item rendering is handled by the given delegates,
 * registered in argument order.
 */
package adapter

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import uimodel.UiItem

class CompositeDelegateAdapter(
    vararg delegates: ListItemDelegateAdapter<List<UiItem>>
) : ListDelegationAdapter<List<UiItem>>() {

    init {
        delegates.forEach { delegateAdapter ->
            delegatesManager.addDelegate(delegateAdapter)
        }
    }
}
