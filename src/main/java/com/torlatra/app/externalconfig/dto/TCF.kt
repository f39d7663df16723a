/*
 * Holds five string lists and an integer pm; Gson reads essentialFunctionalities from the
 * essential_functionalities key.
 */
package com.torlatra.app.externalconfig.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TCF(
    val marketing: List<String>,
    val analytics: List<String>,
    val advertising: List<String>,
    val personalisation: List<String>,
    @SerializedName("essential_functionalities")
    val essentialFunctionalities: List<String>,
    val pm: Int,
)
