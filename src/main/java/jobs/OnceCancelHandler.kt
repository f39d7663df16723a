/*
 * Wraps a CancelCallback so it runs at most once. invoke forwards only when it wins the atomic
 * compare-and-set of _invoked from 0 to 1, so repeated or concurrent calls are dropped.
 */
package jobs

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

private class OnceCancelHandler(
    private val handler: CancelCallback
) : OddsUi() {

    @Volatile
    private var _invoked = 0

    override fun invoke(cause: Throwable?) {
        if (updater.compareAndSet(this, 0, 1)) handler.invoke(cause)
    }

    companion object {
        /**
         * The updater finds _invoked by name through reflection, so renaming that field breaks
         * this class when it is initialized.
         */
        private val updater =
            AtomicIntegerFieldUpdater.newUpdater(OnceCancelHandler::class.java, "_invoked")
    }
}
