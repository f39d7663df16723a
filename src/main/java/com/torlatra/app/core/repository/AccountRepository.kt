/*
 * Declares suspending account operations, each taking an access key.
 */
package com.torlatra.app.core.repository

interface AccountRepository {
    suspend fun logout(accessKey: String)
    suspend fun revokeAccess(accessKey: String)
}
