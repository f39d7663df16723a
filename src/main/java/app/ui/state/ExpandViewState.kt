/*
 * Lets VideoCarouselState draw editorial modules in the tablet layout, but only on devices with a
 * wide layout.
 */
package app.ui.state

import com.torlatra.app.DeviceUtils
import com.torlatra.app.LayoutIds
import com.torlatra.app.core.ui.models.UiEditorialModule
import ui.UiItem

/**
 * Draws editorial modules on wide layouts, in the tablet layout with the landscape image when the
 * module has one.
 */
class ExpandViewState : VideoCarouselState() {

    override val layoutId: Int = LayoutIds.editorial_module_tablet

    override fun isForViewType(items: List<UiItem>, position: Int): Boolean =
        DeviceUtils.hasWideLayout() && items[position] is UiEditorialModule

    /**
     * For example, a module with only a portrait image shows that image here.
     */
    override fun imageUrl(module: UiEditorialModule): String =
        (module.content.landscapeImage ?: module.content.portraitImage).url
}
