package app.concurrency

/**
 * A logger interface
 */
interface Logger {

    /**
     * The message is a lambda, so implementations build the string only when they log it.
     */
    fun log(tag: String, logLevel: Int, throwable: Throwable?, message: () -> String)
}
