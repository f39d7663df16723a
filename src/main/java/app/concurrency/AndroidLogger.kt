/*
 * Sends log calls to android.util.Log, invoking the message lambda only in the branch that writes
 * it. Without a throwable, ASSERT goes to Log.wtf and every other level to Log.println.
 */
package app.concurrency

import android.util.Log

/**
 * Prints logs to [android.util.Log]
 */
class AndroidLogger: Logger {

    override fun log(tag: String, logLevel: Int, throwable: Throwable?, message: () -> String) {
        if (throwable == null) {
            if (logLevel == Log.ASSERT) {
                Log.wtf(tag, message.invoke())
            } else {
                Log.println(logLevel, tag, message.invoke())
            }
        } else {
            // With a throwable, a level outside VERBOSE to ASSERT matches no branch, so nothing is
            // written.
            when(logLevel) {
                Log.VERBOSE -> Log.v(tag, message.invoke(), throwable)
                Log.DEBUG -> Log.d(tag, message.invoke(), throwable)
                Log.INFO -> Log.i(tag, message.invoke(), throwable)
                Log.WARN -> Log.w(tag, message.invoke(), throwable)
                Log.ERROR -> Log.e(tag, message.invoke(), throwable)
                Log.ASSERT -> Log.wtf(tag, message.invoke(), throwable)
            }
        }
    }
}
