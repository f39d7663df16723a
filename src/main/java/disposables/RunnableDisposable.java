/*
 * Wraps a Runnable as a disposable: the ReferenceDisposable base holds it and passes it to
 * onDisposed, which runs it on the thread that disposes.
 */
package disposables;

/**
 * Runs its action once, on the first dispose.
 */
final class RunnableDisposable extends ReferenceDisposable<Runnable> {

	private static final long serialVersionUID = -8219729196779211169L;

	RunnableDisposable(Runnable value) {
		super(value);
	}

	@Override
	protected void onDisposed(Runnable value) {
		value.run();
	}

	@Override
	public String toString() {
		return "RunnableDisposable(disposed=" + isDisposed() + ", " + get() + ")";
	}
}
