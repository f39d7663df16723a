package dimens

import com.torlatra.app.App
import com.torlatra.app.Dimens

/** Height of the top banner ad, in pixels, from the ad_top_banner_height resource. */
val AD_TOP_BANNER_HEIGHT: Int
    get() = App.appContext().resources.getDimensionPixelSize(Dimens.AD_TOP_BANNER_HEIGHT)

/** The default spacing between views, in pixels, from the spacing resource. */
val DEFAULT_SPACING: Int
    get() = App.appContext().resources.getDimensionPixelSize(Dimens.spacing)
