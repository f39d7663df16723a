/*
 * Holds the wip counter that QueueDrainObserver uses to enter, leave and re-enter its drain loop.
 */
package app.rx.operators;

import java.util.concurrent.atomic.AtomicInteger;

class WipCounter extends ObserverPadBase {

    /**
     * The WIP counter.
     */
    final AtomicInteger wip = new AtomicInteger();

}
