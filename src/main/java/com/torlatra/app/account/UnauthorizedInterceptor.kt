/*
 * Passes each HTTP response through unchanged, but on a 401 status asks the lazily obtained
 * AccountManager to resume the session.
 */
package com.torlatra.app.account

import dagger.Lazy
import okhttp3.Interceptor
import okhttp3.Response

class UnauthorizedInterceptor(
    private val accountManager: Lazy<AccountManager>,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.code == 401) {
            accountManager.get().resumeSession()
        }
        return response
    }
}
