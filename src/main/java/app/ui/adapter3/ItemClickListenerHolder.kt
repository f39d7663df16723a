/*
 * A UiItem that carries only a no-argument click callback.
 */
package app.ui.adapter3

import app.ui.items.UiItem

class ItemClickListenerHolder(val onItemClicked: () -> Unit) : UiItem
