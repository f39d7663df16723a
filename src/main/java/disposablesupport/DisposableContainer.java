/*
 * Declares how a group of disposables is managed: add one, remove and dispose it, or delete it
 * without disposing it, each answering with a boolean.
 */
package disposablesupport;

import disposables.Disposable;

/**
 * A container of disposables (the renamed copy of RxJava's internal DisposableContainer, over
 * this tree's Disposable): add disposes the item if the container is already disposed.
 */
public interface DisposableContainer {

    boolean add(Disposable d);

    /** Removes and disposes the item. */
    boolean remove(Disposable d);

    /** Removes the item without disposing it. */
    boolean delete(Disposable d);
}
