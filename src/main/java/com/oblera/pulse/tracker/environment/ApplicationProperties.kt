/*
 * Works out, once at construction, the app id, version code and label that events carry, falling
 * back to package data for each value the Builder left null.
 */
package com.oblera.pulse.tracker.environment

import android.content.Context
import android.content.pm.PackageManager

/** The app's identity in events: its package id, version code and label. */
class ApplicationProperties(
    context: Context,
    organization: String,
    applicationId: String?,
    applicationVersionCode: Int?,
    applicationLabel: String?
) {
    /** The application id given to the Builder, else the package name. */
    val signature: String = applicationId ?: context.packageName
    /**
     * For example, organization "news" and signature "com.example.app" give
     * "sdrn:news:application:com.example.app".
     */
    val sdrnSignature: String = "sdrn:$organization:application:$signature"
    /**
     * When no version code is given, the installed package's code is read, or 0 if the package
     * cannot be found.
     */
    val versionCode: Int = applicationVersionCode ?: packageVersionCode(context)
    /**
     * The fallback order is the given label, then the manifest label, then the signature.
     */
    val applicationLabel: String = applicationLabel
        ?: context.applicationInfo?.loadLabel(context.packageManager)?.toString() ?: signature

    private fun packageVersionCode(context: Context): Int = try {
        @Suppress("DEPRECATION")
        context.packageManager.getPackageInfo(context.packageName, 0).versionCode
    } catch (e: PackageManager.NameNotFoundException) {
        0
    }
}
