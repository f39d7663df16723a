/*
 * Runs suspend blocks one at a time in call order using tickets. Each call takes the next number
 * and waits until currentTicket equals it. It then runs its block as currentJob and advances
 * currentTicket when that job completes.
 */
package app.util5

import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

class SerialQueue {
    @Volatile private var currentJob: Job? = null
    private val nextTicket = AtomicLong(0L)
    private val currentTicket = AtomicLong(0L)

    suspend fun <T> run(block: suspend () -> T): T {
        // The first caller gets ticket 0 and runs at once. A second caller gets 1 and waits until
        // the first job's completion raises currentTicket to 1.
        val ticket = nextTicket.getAndIncrement()

        // Wait until every earlier caller has finished.
        try {
            while (currentTicket.get() != ticket) {
                currentJob?.join()

                // currentJob may be an older job that has already finished, so the caller yields
                // instead of returning to an instant join.
                if (currentTicket.get() != ticket) {
                    yield()
                }
            }
        } catch (e: CancellationException) {
            // A cancelled caller still gives up its turn so later callers can proceed.
            withContext(NonCancellable) {
                // A cancelled waiter still waits for its turn and then advances the ticket;
                // without this, every later ticket would wait forever.
                while (currentTicket.get() != ticket) {
                    currentJob?.join()
                    yield()
                }
                currentTicket.incrementAndGet()
            }
            throw e
        }

        return coroutineScope {
            val job = async { block() }
            currentJob = job
            // This also runs when the block fails or is cancelled, so an exception does not stall
            // the queue.
            job.invokeOnCompletion { currentTicket.incrementAndGet() }
            job.await()
        }
    }
}
