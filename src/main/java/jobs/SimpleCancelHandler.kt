/*
 * Adapts a CancelCallback to CancelHandler and forwards every invoke call unchanged.
 */
package jobs

private class SimpleCancelHandler(
    private val handler: CancelCallback
) : CancelHandler() {
    override fun invoke(cause: Throwable?) {
        handler.invoke(cause)
    }
}
