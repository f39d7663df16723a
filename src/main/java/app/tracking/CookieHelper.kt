package app.tracking

import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import java.net.CookieStore
import java.net.HttpCookie

object CookieHelper {

    private var cookieManager: CookieManager

    init {
        if (CookieHandler.getDefault() != null) {
            // The cast throws ClassCastException when the process-wide default handler is not a
            // CookieManager.
            cookieManager = CookieHandler.getDefault() as CookieManager
        } else {
            cookieManager = CookieManager()
            // A manager created here stores no cookies, but an existing default keeps its own
            // policy.
            cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_NONE)

            CookieHandler.setDefault(cookieManager)
        }
    }

    fun getCookieStore(): CookieStore = cookieManager.cookieStore

    /**
     * Using the [CookieManager] returns the cookies of [java.net.HttpURLConnection] requests.
     *
     * @return the cookies in the stored in the [CookieManager]
     */
    fun getCookies(): List<HttpCookie> = cookieManager.cookieStore.cookies
}
