/*
 * Disposes each given Disposable that is non-null and not yet disposed; a null array or null
 * entries are skipped.
 */
package app.util2;

import io.reactivex.disposables.Disposable;
import java.util.stream.Stream;

public class Disposables {
  public static void disposeAll(Disposable... disposables) {
    if (disposables == null) {
      return;
    }
    Stream.of(disposables).filter(Disposables::isActive).forEach(Disposables::dispose);
  }

  private static boolean isActive(Disposable d) {
    return d != null && !d.isDisposed();
  }

  private static void dispose(Disposable d) {
    d.dispose();
  }
}
