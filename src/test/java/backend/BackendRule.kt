/*
 * Provides shared helpers for tests that run the app against a local BackendServer. BackendRule
 * starts the server on port 0, so the system picks a free port, and publishes its base URL as the
 * backend.url system property. Afterwards it clears the property and stops the server. waitUntil
 * pumps the main looper while polling. signIn and logInAtTheAccountService write the account
 * session preferences, and startActivity builds whatever activity an intent names.
 */
package backend

import android.content.Intent
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.torlatra.app.App
import com.torlatra.app.account.AuthResult
import com.oblera.account.webflows.activities.AuthResultLiveData
import com.oblera.account.webflows.client.Client
import com.oblera.account.webflows.util.Either
import java.nio.file.Paths
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Test support: the backend stand-in on a free port, which TvApp's endpoints point at. Use it as a
 * class rule: Robolectric creates the application, which reads "backend.url", before each test.
 */
class BackendRule : ExternalResource() {

    lateinit var server: BackendServer

    /** The signed-in stand-in user's favorites, as the backend lists them. */
    fun favorites(): String = java.net.URL(server.baseUrl().trimEnd('/') + "/user/favorites?accessKey=standin-access-key").readText()

    override fun before() {
        // Port 0 leaves the choice of a free port to the system. baseUrl then reports the port
        // actually used.
        server = BackendServer(Paths.get("stubs/backend/data")).start(0)
        System.setProperty("backend.url", server.baseUrl())
    }

    override fun after() {
        System.clearProperty("backend.url")
        server.stop()
    }
}

/** Runs the main looper until [done] holds: the app's network calls answer on other threads. */
fun waitUntil(timeoutMillis: Long = 30_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        // The deadline is checked after done(), so a condition that holds at the deadline still
        // passes. The 20 ms sleep gives other threads time to answer.
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
    }
}

/** Signs the app in as a login leaves it: the account service's session and the active account, the stand-in's user 1. */
fun signIn(app: App) {
    // commit writes synchronously, so the session is in place before the account is set.
    app.getSharedPreferences("oblera_account_session", 0).edit().putString("accessToken", "token-1").commit()
    app.accountRepository.setActiveAccount(AuthResult("standin-access-key", "1"))
}

/**
 * Ends the account service's login flow as its SDK does when the user has logged in on its page: the
 * SDK keeps the user's session and hands the user to the app's [client] (the stand-in's flow can only cancel).
 */
fun logInAtTheAccountService(app: App, client: Client) {
    app.getSharedPreferences("oblera_account_session", 0).edit().putString("accessToken", "token-1").putString("userId", "1").commit()
    // The session written above gives the SDK a user to resume. That user is posted to the
    // client's AuthResultLiveData as a Right.
    client.resumeLastLoggedInUser { result -> result.onSuccess { user -> AuthResultLiveData.get(client).update(Either.Right(user!!)) } }
}

/** Starts the activity that [intent] names, as the system would, and takes it to resumed. */
fun startActivity(intent: Intent): FragmentActivity {
    // Loads the class that the intent's component names and casts it unchecked, so the intent must
    // name its component explicitly.
    @Suppress("UNCHECKED_CAST")
    val type = Class.forName(intent.component!!.className) as Class<FragmentActivity>
    return Robolectric.buildActivity(type, intent).setup().get()
}
