/*
 * Implements access-key activation by sending the key to the newsletter API's subscribe and
 * unsubscribe calls.
 */
package app.api

import api.NewsletterApi

class AccessKeyServiceImpl(
    private val api: NewsletterApi,
) : AccessKeyService {
    override suspend fun activate(accessKey: String) {
        // Both calls send the same single-entry body under the name "accessKey".
        val body: Map<String, String> = mapOf("accessKey" to accessKey)
        api.subscribeNewsletter(body)
    }

    override suspend fun deactivate(accessKey: String) {
        val body: Map<String, String> = mapOf("accessKey" to accessKey)
        api.unsubscribeNewsletter(body)
    }
}
