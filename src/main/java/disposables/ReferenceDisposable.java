package disposables;

import io.reactivex.internal.functions.ObjectHelper;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Abstract base class for disposables that hold a reference to some object.
 *
 * @param <T> the referenced type
 */
abstract class ReferenceDisposable<T> extends AtomicReference<T> implements Disposable {

	ReferenceDisposable(T value) {
		super(ObjectHelper.requireNonNull(value, "value is null"));
	}

	protected abstract void onDisposed(T value);

	@Override
	public final void dispose() {

		// getAndSet makes onDisposed run at most once under concurrent calls; the get check skips
		// the write once already null.
		if (get() != null) {
			T value = getAndSet(null);

			if (value != null) {
				onDisposed(value);
			}
		}
	}

	@Override
	public final boolean isDisposed() {
		return get() == null;
	}
}
