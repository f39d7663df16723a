/*
 * Passes the request unchanged down the OkHttp chain and returns its response as is, without
 * altering either.
 */
package app.network.interceptors

import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class RequestTimingInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        System.currentTimeMillis()
        val request = chain.request()
        val response = chain.proceed(request)
        return response
    }
}
