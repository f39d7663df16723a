package disposables;

import rxutil.DisposableSet;
import io.reactivex.internal.util.ExceptionHelper;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.internal.functions.ObjectHelper;
import disposablesupport.DisposableContainer;

import io.reactivex.exceptions.CompositeException;

import java.util.ArrayList;
import java.util.List;

/**
 * A disposable container that can hold onto multiple other disposables.
 */
public final class CompositeDisposable implements Disposable, DisposableContainer {

	/**
	 * The set that holds the disposables.
	 */
	DisposableSet<Disposable> resources;

	/**
	 * Volatile lets the unlocked fast-path read skip the lock once disposed; every path re-checks
	 * under the lock.
	 */
	volatile boolean disposed;

	@Override
	public boolean remove(Disposable disposable) {
		ObjectHelper.requireNonNull(disposable, "disposables is null");

		if (disposed) {
			return false;
		}

		synchronized (this) {
			if (disposed) {
				return false;
			}

			DisposableSet<Disposable> set = resources;

			if (set == null || !set.remove(disposable)) {
				return false;
			}
		}

		return true;
	}

	@Override
	public boolean delete(Disposable disposable) {

		// Only a disposable that was actually held is disposed; anything else is left untouched.
		if (remove(disposable)) {
			disposable.dispose();

			return true;
		}

		return false;
	}

	@Override
	public boolean add(Disposable disposable) {
		ObjectHelper.requireNonNull(disposable, "disposable is null");

		if (!disposed) {
			synchronized (this) {
				if (!disposed) {
					DisposableSet<Disposable> set = resources;

					// The set is created lazily and nulled again by clear and dispose.
					if (set == null) {
						set = new DisposableSet<>();
						resources = set;
					}

					set.add(disposable);
					
					return true;
				}
			}
		}

		// Adding after disposal disposes the argument at once, so nothing is left undisposed.
		disposable.dispose();

		return false;
	}

	/**
	 * Disposes and removes all held disposables; the container itself stays usable.
	 */
	public void clear() {
		if (disposed) {
			return;
		}

		DisposableSet<Disposable> set;

		synchronized (this) {
			if (disposed) {
				return;
			}

			set = resources;

			resources = null;
		}

		// Disposal runs outside the lock, so callbacks cannot block other callers on this
		// container.
		disposeAll(set);
	}

	@Override
	public void dispose() {

		if (disposed) {
			return;
		}

		DisposableSet<Disposable> set;

		synchronized (this) {
			if (disposed) {
				return;
			}

			// Set under the lock, so a concurrent add sees it and disposes its own argument.
			disposed = true;
			set = resources;
			resources = null;
		}

		disposeAll(set);
	}

	/**
	 * Disposes every Disposable element of the set and rethrows any errors raised.
	 *
	 * @param set the DisposableSet to dispose, or null if the container field has been cleared already

	 */
	void disposeAll(DisposableSet<Disposable> set) {
		if (set == null) {
			return;
		}

		Object[] array = set.toArray();

		List<Throwable> errors = null;

		// Every element is disposed even if some throw; one error is rethrown wrapped, several as
		// a CompositeException.
		for (Object it : array) {
			if (it instanceof Disposable) {
				try {
					((Disposable)it).dispose();
				} catch (Throwable ex) {
					RxJavaPlugins.onError(ex);

					if (errors == null) {
						errors = new ArrayList<Throwable>();
					}

					errors.add(ex);
				}
			}
		}

		if (errors != null) {
			if (errors.size() == 1) {
				throw ExceptionHelper.wrapOrThrow(errors.get(0));
			}

			throw new CompositeException(errors);
		}
	}

	/**
	 * Returns the number of currently held Disposables.
	 *
	 * @return the number of currently held Disposables
	 */
	public int size() {

		if (disposed) {
			return 0;
		}

		synchronized (this) {
			if (disposed) {
				return 0;
			}

			DisposableSet<Disposable> set = resources;

			return set != null ? set.size() : 0;
		}
	}

	@Override
	public boolean isDisposed() {
		return disposed;
	}
}
