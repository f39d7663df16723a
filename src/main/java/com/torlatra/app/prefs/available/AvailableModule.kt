/*
 * Holds one module's id, short type, title and icon; @Keep stops shrinkers renaming it.
 */
package com.torlatra.app.prefs.available

import androidx.annotation.Keep
import com.torlatra.app.api.v2.models.Image

@Keep
class AvailableModule(
    val id: Int,
    val shortType: String,
    val title: String,
    val icon: Image,
)
