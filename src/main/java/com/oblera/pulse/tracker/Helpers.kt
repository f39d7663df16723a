package com.oblera.pulse.tracker

import com.oblera.pulse.tracker.internal.utils.ObleraUtils
import java.util.Date

object Helpers {

    /** Format the provided [Date] to a Pulse [String] */
    @JvmStatic
    fun formatDate(date: Date): String = ObleraUtils.formatDate(date)

    /**
     * Format a Pulse environment id :
     * - [organization] corresponds to one of the Pulse organizations
     * - [envId] corresponds to the id of a Pulse environment created in your organization
     */
    @JvmStatic
    fun formatEnvironmentId(organization: String, envId: String): String =
        ObleraUtils.formatEnvironmentId(organization, envId)

    /**
     * Format a Pulse user id :
     * - [loginSystem] corresponds the kind of system the user used to login such as 'email'
     * - [userId] corresponds to the id of the user in the system that authenticated the user
     */
    @JvmStatic
    fun formatUserId(loginSystem: String, userId: String): String = ObleraUtils.formatUserId(
        loginSystem,
        userId
    )
}
