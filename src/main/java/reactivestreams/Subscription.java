/*
 * Handle a subscriber uses to request a number of further items or to cancel delivery.
 */
package reactivestreams;

public interface Subscription {
	void cancel();

	void request(long amount);
}
