/*
 * Watches every call that passes through an OkHttp chain. The request is sent on unchanged. Once
 * the response returns, the provider receives a copy of the request and the response. In that
 * copy, a gzip body is replaced by its decompressed text.
 */
package com.oblera.pulse.unicorn.android.core.interceptor

import com.oblera.pulse.android.unicorn.domain.usecase.PulseUnicornInterceptorProvider

import java.io.BufferedReader
import java.util.zip.GZIPInputStream

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

import okio.Buffer

class PulseUnicornInterceptor(
    private val pulseUnicornInterceptorService: PulseUnicornInterceptorProvider
) : Interceptor {

    // Decompresses a gzip body; on any failure the request is returned unchanged.
    private fun Request.unzip(): Request = runCatching {
        body?.run {
            val buffer = Buffer()
            writeTo(buffer)
            // Reads the whole decompressed body into memory as text. A body that is not gzip makes
            // the stream throw, which falls back to the original request.
            val decompressedString = GZIPInputStream(buffer.inputStream())
                .bufferedReader()
                .use(BufferedReader::readText)
            val newBody = decompressedString.toRequestBody(body!!.contentType())
            // These headers describe the compressed bytes, so they would be wrong for the new
            // plain-text body.
            val headers = headers.newBuilder()
                .removeAll(CONTENT_ENCODING)
                .removeAll(CONTENT_LENGTH)
                .build()
            // The copy is always rebuilt with post, whatever method the original used.
            newBuilder().headers(headers).post(newBody).build()
        } ?: this
    }.getOrDefault(this)

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // The provider runs only after proceed returns, on the calling thread. If proceed throws,
        // nothing is reported.
        return chain.proceed(request).also { response ->
            pulseUnicornInterceptorService.onEventsIntercepted(request.unzip(), response)
        }
    }

    companion object {
        private const val CONTENT_ENCODING = "Content-Encoding"
        private const val CONTENT_LENGTH = "Content-Length"
    }
}
