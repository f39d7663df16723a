/*
 * Chooses between a custom tab and a fallback. When the caller asks for the web view, or
 * CustomTabsClient finds no browser package that supports custom tabs, the fallback opens the URI;
 * with no fallback, nothing opens. Otherwise the intent is pinned to the package found before
 * launchUrl, so that browser handles the tab.
 */
package app.webview;

import android.content.Context;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;

/**
 * Opens a URL in a custom tab of a browser that supports them, and hands it to the fallback
 * launcher when no such browser is installed or the web view is asked for.
 */
public final class CustomTabsLauncher {

    /** Opens a URL when no custom tab is used. */
    public interface Launcher {
        void openWebView(Context context, Uri url);
    }

    private CustomTabsLauncher() {
    }

    public static void launch(Context context, CustomTabsIntent customTabsIntent, Uri uri,
                              Launcher fallback, boolean useWebView) {
        final String packageName = CustomTabsClient.getPackageName(context, null);
        if (useWebView || packageName == null) {
            if (fallback != null) {
                fallback.openWebView(context, uri);
            }
            return;
        }
        customTabsIntent.intent.setPackage(packageName);
        customTabsIntent.launchUrl(context, uri);
    }
}
