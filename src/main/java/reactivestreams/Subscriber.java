/*
 * Callback contract through which a source delivers its subscription, items, error and completion.
 */
package reactivestreams;

public interface Subscriber<T> {
	void onComplete();

	void onError(Throwable throwable);

	void onNext(T data);

	void onSubscribe(Subscription subscription);

}
