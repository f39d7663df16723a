/*
 * Declares a suspending interceptor that reads the chain's request and call and returns an
 * InterceptorResponse.
 */
package app.interceptor

import calls.Call2
import calls.InterceptorResponse
import requests.Request2

interface Interceptor2 {
    interface Chain {
        val request: Request2
        val call: Call2
    }

    suspend fun intercept(chain: Chain): InterceptorResponse
}
