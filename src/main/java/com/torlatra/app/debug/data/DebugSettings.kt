/*
 * Holds one immutable bundle of debug settings in which every field is nullable and defaults to
 * null, so any subset can be set and the rest stay absent.
 */
package com.torlatra.app.debug.data

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class and its members, so the field
 * names stay as written in the built app.
 */
@Keep
data class DebugSettings(
    val takeoverShowAlways: Boolean? = null,
    val takeoverDelay: Long? = null,
    val takeoverFrequency: Long? = null,
    val placement: Map<String, String>? = null,
    val keywords: Map<String, String>? = null,
    val newsletterEnabled: Boolean? = null,
    val newsletterShowAlways: Boolean? = null,
    val simplifiedLoginEnabled: Boolean? = null,
    val simplifiedLoginFrequency: Long? = null,
    val pulseUnicornInterval: Long? = null,
    val pulseUnicornEnabled: Boolean? = null,
    val iterateDeveloperMode: Boolean? = null,
    val iterateSurveyPreviewId: String? = null,
    val iterateToastEnabled: Boolean? = null,
    val iterateEventId: String? = null,
    val authErrorDialogShowAlways: Boolean? = null,
    val placementSuppressOthers: Boolean? = null
)
