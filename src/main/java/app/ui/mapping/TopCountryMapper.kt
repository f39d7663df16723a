package app.ui.mapping

import com.torlatra.app.core.api.models.TopCountry

/**
 * The model's value becomes the UI id and its key becomes the country name, so the two are swapped
 * by name.
 */
fun TopCountry.map(
    isSelectedFnc: (TopCountry) -> Boolean,
    onClickFcn: (TopCountry) -> () -> Unit
): UiTopCountry = UiTopCountry(
    id = value,
    country = key,
    isSelected = isSelectedFnc(this),
    onClick = onClickFcn(this)
)
