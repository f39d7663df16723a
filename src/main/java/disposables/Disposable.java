package disposables;

/**
 * Represents a disposable resource.
 */
public interface Disposable {
	/** Dispose the resource. */
	void dispose();

	/**
	 * Returns true if the resource has been disposed.
	 * @return true if the resource has been disposed
	 */
	boolean isDisposed();
}
