package com.oblera.pulse.android.unicorn.domain.usecase

import okhttp3.Request
import okhttp3.Response

/**
 * The mediator between the OKHttp interceptor and the data layer.
 */
interface PulseUnicornInterceptorProvider {

    /**
     * Pumps the intercepted OkHttp request and response to the inspector.
     *
     * @param request - The request.
     * @param response - The response.
     */
    fun onEventsIntercepted(request: Request, response: Response)
}
