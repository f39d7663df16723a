/*
 * Forwards each account call to the access key service, passing the key through unchanged, with no
 * caching or error handling.
 */
package com.torlatra.app.core.repository

import app.api.AccessKeyService

class AccountRepositoryImpl(
    private val network: AccessKeyService,
) : AccountRepository {
    override suspend fun logout(accessKey: String) {
        network.activate(accessKey)
    }

    /**
     * Delegates to the service's deactivate call; any exception propagates to the caller.
     */
    override suspend fun revokeAccess(accessKey: String) {
        network.deactivate(accessKey)
    }
}
