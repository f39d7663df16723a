/*
 * Base for REST services; provide simply runs the given suspending action and returns its result.
 */
package com.oblera.pulse.android.unicorn.network.rest.service

abstract class RestService {

    suspend fun <Response> provide(action: suspend () -> Response): Response = action()
}
