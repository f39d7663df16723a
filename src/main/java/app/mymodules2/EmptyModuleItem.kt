/*
 * Declares a UiItem type that carries no data or behaviour.
 */
package app.mymodules2

import ui.UiItem

class EmptyModuleItem : UiItem
