/*
 * Tags each outgoing OkHttp request with a User-Agent header built from device form, SDK level and
 * the constructor's version name.
 */
package app.network.interceptors

import android.os.Build
import com.torlatra.app.DeviceUtils
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class UserAgentInterceptor(private val versionName : String) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // Uses "tablet" when DeviceUtils.isTabletOrPhone() returns true, otherwise "phone".
        val platform = if (DeviceUtils.isTabletOrPhone()) "tablet" else "phone"
        return chain.proceed(
            chain.request()
                .newBuilder()
                .addHeader(
                    "User-Agent",
                    "Android $platform ${Build.VERSION.SDK_INT}/$versionName"
                ).build()
        )
    }
}
