/*
 * Retrofit service whose single suspending call posts a RequestAuth body to a path with fixed
 * query parameters and returns a LoginRequestObject.
 */
package com.torlatra.app.api.v2

import com.torlatra.app.api.v2.requestobjects.LoginRequestObject
import com.torlatra.app.spid.data.RequestAuth

import retrofit2.http.Body
import retrofit2.http.POST

interface TvSpidInterface {

    @POST("/user/auth/spid/login?version=omega&fetch=channels,info")
    suspend fun login(@Body body: RequestAuth): LoginRequestObject
}
