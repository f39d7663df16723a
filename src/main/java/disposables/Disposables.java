package disposables;

import disposablesupport.EmptyDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;

/**
 * Utility methods to create Disposables.
 */
public final class Disposables {
	/**
	 * Returns the shared empty {@code Disposable} instance.
	 *
	 * @return the shared empty {@code Disposable} instance
	 */
	public static Disposable empty() {
		// Returns the same shared instance every time.
		return EmptyDisposable.INSTANCE;
	}

	/**
	 * Wraps an empty {@link Runnable} instance into a disposable.
	 *
	 * @return a new disposable wrapping an empty runnable
	 */
	public static Disposable fromEmptyRunnable() {
		// Each call returns a new wrapper, unlike empty(), so it can be disposed on its own.
		return fromRunnable(Functions.EMPTY_RUNNABLE);
	}

	/**
	 * Wraps a non-null {@link Runnable} action instance into a disposable.
	 *
	 * @param action the runnable to wrap, not null
	 * @return the action wrapper
	 */
	public static Disposable fromRunnable(Runnable action) {
		ObjectHelper.requireNonNull(action, "run is null");
		return new RunnableDisposable(action);
	}

}
