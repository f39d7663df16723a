/*
 * Adds no members; it passes WipCounter's wip counter down to QueueDrainObserver.
 */
package app.rx.operators;

class ObserverPadMiddle extends WipCounter {

}
