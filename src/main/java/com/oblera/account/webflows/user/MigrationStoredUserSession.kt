/*
 * Pairs a client ID with that client's user tokens and the Date they were updated.
 */
package com.oblera.account.webflows.user

import com.oblera.account.webflows.token.MigrationUserTokens
import java.util.Date

data class MigrationStoredUserSession(val clientId: String, val userTokens: MigrationUserTokens, val updatedAt: Date)
