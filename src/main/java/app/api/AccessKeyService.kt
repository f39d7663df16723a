/*
 * Declares suspending operations to activate or deactivate a given access key.
 */
package app.api

interface AccessKeyService {
    suspend fun activate(accessKey: String)
    suspend fun deactivate(accessKey: String)
}
