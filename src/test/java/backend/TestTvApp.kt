/*
 * Gives every Robolectric test a fresh-process starting point. onCreate registers lifecycle
 * callbacks that keep the set of activities created and not yet destroyed. Robolectric calls
 * afterTest once a test's method returns, and it walks that set from newest to oldest and drives
 * each remaining activity down to destroyed. It then runs the main looper's pending work and
 * resets the process-wide singletons. beforeTest and prepareTest are empty because all the work
 * happens after a test.
 */
package backend

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.test.platform.app.InstrumentationRegistry
import com.torlatra.app.AppVersionGuard
import com.torlatra.app.TvApp
import com.torlatra.app.TvCache
import daychooser.DateManager
import java.lang.reflect.Method
import org.robolectric.Shadows.shadowOf
import org.robolectric.TestLifecycleApplication

/**
 * Test support: the app that Robolectric creates for each test (robolectric.properties). When a test
 * ends, it ends the screens that the test left open, as the system would: their Compose work (a
 * snackbar's timeout runs on a real-time thread) would otherwise post to the main looper after
 * Robolectric has cleared it, and Compose's dispatcher would wait for that lost message in every
 * later test of the JVM. It also empties what the process keeps beyond the app, as a new process
 * starts: TvCache, the guide's selected day and the version guard's verdict on the first config.
 */
class TestTvApp : TvApp(), TestLifecycleApplication {

    /**
     * Insertion order is creation order, so reversing it destroys screens opened later first. An
     * activity that was destroyed during the test has already left the set through
     * onActivityDestroyed.
     */
    private val open = LinkedHashSet<Activity>()

    override fun onCreate() {
        super.onCreate()
        // A background thread's crash (Firebase Sessions' client fails on Robolectric's null service
        // binder) is printed: Crashlytics' handler, which the app installs, would end the test JVM.
        Thread.setDefaultUncaughtExceptionHandler { thread, error -> System.err.println("Uncaught in $thread: ${error.stackTraceToString()}") }
        registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, state: Bundle?) { open.add(activity) }
            override fun onActivityDestroyed(activity: Activity) { open.remove(activity) }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
        })
    }

    override fun beforeTest(method: Method) {}

    override fun prepareTest(test: Any) {}

    override fun afterTest(method: Method) {
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        open.reversed().forEach { activity ->
            val state = (activity as? LifecycleOwner)?.lifecycle?.currentState ?: Lifecycle.State.CREATED
            // An activity that is not a LifecycleOwner counts as CREATED, so it only gets
            // onDestroy. A resumed one is paused and stopped first, in the order the system uses.
            if (state.isAtLeast(Lifecycle.State.RESUMED)) instrumentation.callActivityOnPause(activity)
            if (state.isAtLeast(Lifecycle.State.STARTED)) instrumentation.callActivityOnStop(activity)
            instrumentation.callActivityOnDestroy(activity)
            // Only a decor view that is still attached to a window is removed, and it is removed
            // at once rather than on a later looper pass.
            activity.window.peekDecorView()?.takeIf { it.isAttachedToWindow }?.let { activity.windowManager.removeViewImmediate(it) }
        }
        // Runs the messages the teardown posted, while the looper still belongs to this test.
        shadowOf(Looper.getMainLooper()).idle()
        TvCache.getInstance().clear()
        DateManager.selectDay(7)
        DateManager.setSelectedDate(null)
        // Writes the guard's private static fields through reflection, so these names must match
        // the fields AppVersionGuard declares. A renamed field makes getDeclaredField throw in
        // every test's teardown.
        listOf("versionEvaluated" to false, "hasExternalConfig" to false, "deprecationShown" to false, "currentStatus" to AppVersionGuard.VersionStatus.NOT_CHECKED)
            .forEach { (name, value) -> AppVersionGuard::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, value) }
    }
}
