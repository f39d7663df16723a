/*
 * Declares no members; it is the root of the chain that WipCounter, ObserverPadMiddle and
 * QueueDrainObserver extend.
 */
package app.rx.operators;

class ObserverPadBase {

}
