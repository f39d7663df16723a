/*
 * Opens a URL in WebViewActivity and passes the URL string and a controls flag as intent extras.
 * When the context is an Activity, the activity is started for a result.
 */
package app.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.torlatra.app.TvLogger;
import com.torlatra.app.ui.activities.WebViewActivity;

public class WebViewOpener implements CustomTabsLauncher.Launcher  {
    private static final String TAG = "a";

    private boolean controlsEnabled;
    private int requestCode;

    public WebViewOpener(boolean controlsEnabled, int requestCode) {
        this.controlsEnabled = controlsEnabled;
        this.requestCode = requestCode;
    }

    @Override
    public void openWebView(Context context, Uri url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("arg-controls", controlsEnabled);
        intent.putExtra("arg-url", url.toString());
        // Only an Activity can start another activity for a result. Any other context falls back
        // to a plain start, and the request code then goes unused.
        if(context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            TvLogger.logDebug(TAG,"Context is not an Activity. onActivityResult will NOT be called");
            context.startActivity(intent);
        }
    }

}
