/*
 * Sends GET and JSON POST requests asynchronously through one shared OkHttp client and returns
 * each result through a callback. Both entry points end in enqueue, which sets the User-Agent
 * last, starts the call and posts the callback to the worker handler, so callers never run it on
 * OkHttp's threads.
 */
package com.oblera.pulse.tracker.internal.network

import com.oblera.pulse.tracker.environment.PulseEnvironment
import com.oblera.pulse.tracker.internal.threads.HandlerWrapper
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * Runs the tracker's HTTP calls with the app's interceptors and the tracker's user agent, and
 * hands each answer body (null on failure) to the worker thread.
 */
class NetworkTaskManager(
    private val pulseEnvironment: PulseEnvironment,
    private val workerHandler: HandlerWrapper
) {
    /**
     * Built on the first request, so the environment's interceptor lists are read once and later
     * additions to them are not picked up.
     */
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder().apply {
            pulseEnvironment.interceptors.forEach { addInterceptor(it) }
            pulseEnvironment.networkInterceptors.forEach { addNetworkInterceptor(it) }
        }.build()
    }

    fun get(url: String, onResult: (String?) -> Unit) {
        enqueue(Request.Builder().url(url), onResult)
    }

    fun post(url: String, json: String, headers: Map<String, String> = emptyMap(), onResult: (String?) -> Unit) {
        val builder = Request.Builder().url(url).post(json.toRequestBody(JSON))
        // header() replaces earlier values of the same name, so a User-Agent passed here is
        // overwritten when enqueue sets its own.
        headers.forEach { (name, value) -> builder.header(name, value) }
        enqueue(builder, onResult)
    }

    private fun enqueue(builder: Request.Builder, onResult: (String?) -> Unit) {
        val request = builder.header("User-Agent", pulseEnvironment.deviceProperties.userAgent).build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                workerHandler.post { onResult(null) }
            }

            override fun onResponse(call: Call, response: Response) {
                val body = try {
                    // A non-2xx status or a missing body gives null, and use closes the response
                    // on every path, including a failed read.
                    response.use { if (it.isSuccessful) it.body?.string() else null }
                } catch (e: IOException) {
                    null
                }
                workerHandler.post { onResult(body) }
            }
        })
    }

    private companion object {
        val JSON = "application/json; charset=utf-8".toMediaType()
    }
}
