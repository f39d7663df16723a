/*
 * Resolves provider fields, using app and device defaults wherever the caller's value is null or
 * empty.
 */
package com.oblera.pulse.tracker.environment

import com.oblera.pulse.tracker.internal.utils.TextUtils

class ProviderProperties(
    applicationProperties: ApplicationProperties,
    deviceProperties: DeviceProperties,
    sdrnClientId: String,
    product: String?,
    productType: String?,
    productTag: String?
) {
    val id: String?
    val product: String
    val productType: String
    val productTag: String?

    init {
        this.id = sdrnClientId
        // A null or empty product falls back to the application signature, so product is never
        // null.
        this.product = if (!TextUtils.isEmpty(product)) {
            product!!
        } else {
            applicationProperties.signature
        }
        this.productTag = productTag
        val isTablet = deviceProperties.isTablet
        // Example: with no productType given, a device whose isTablet is true gets
        // "AndroidTabletApp", and any other device gets "AndroidApp".
        this.productType = if (!TextUtils.isEmpty(productType)) {
            productType!!
        } else {
            if (isTablet) ProductType.ANDROID_TABLET_APP.type else ProductType.ANDROID_APP.type
        }
    }
}
