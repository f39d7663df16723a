package app.ui.mapping

import com.torlatra.app.core.api.models.TopCountry

/**
 * The model's value becomes the UI slug and its key becomes the country name, so the two are swapped
 * by name.
 */
fun TopCountry.map(
    isSelectedFnc: (TopCountry) -> Boolean,
    onClickFcn: (TopCountry) -> () -> Unit
): TopCountry2 = TopCountry2(
    name = key,
    slug = value,
    isSelected = isSelectedFnc(this),
    onClick = onClickFcn(this)
)
