/*
 * Opens a URL with an ACTION_VIEW intent. If that throws because no app handles it or a
 * NullPointerException occurs, it tries the fallback URL the same way. Failures are only logged
 * through TvLogger; nothing is returned or rethrown.
 */
package app.util2;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.torlatra.app.TvLogger;

public class ProviderLauncher {

  private Context context;

  public ProviderLauncher(Context context) {
    this.context = context;
  }

  public void openUrl(String tag, String url, String fallbackUrl) {
    TvLogger.logInfo(tag, "Opening android url: %s", url);
    try {
      final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
      context.startActivity(intent);
    } catch (NullPointerException | ActivityNotFoundException e) {
      TvLogger.logDebug(tag, "Unable to open stream url: %s", url);
      TvLogger.logInfo(tag, "Opening fallback url: %s", fallbackUrl);

      try {
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(fallbackUrl));
        context.startActivity(intent);
      } catch (NullPointerException | ActivityNotFoundException e2) {
        TvLogger.logDebug(tag, "Unable to open fallback url: %s", fallbackUrl);
      }
    }
  }
}
