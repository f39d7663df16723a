package rxutil;

import java.util.HashSet;

/**
 * The set that CompositeDisposable keeps its disposables in; guarded by the composite's own lock.
 */
public final class DisposableSet<T> extends HashSet<T> {
}
