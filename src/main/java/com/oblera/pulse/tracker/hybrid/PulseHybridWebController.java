/*
 * Forwards tracking events from pages in a WebView to a native listener. setupWebController stores
 * the environment, listener and WebView, starts following the JWE token LiveData, enables
 * JavaScript, registers a handler under the name AndroidPulseTracker and installs itself as the
 * WebViewClient. On each page start it writes the latest token into window.__nativeJwe__ and
 * defines window.pulseEventHandler, which passes events to that handler. Events can be rewritten
 * as JSON before they reach the listener. setupWebController must run before any page loads,
 * because the callbacks read the fields it sets.
 */
package com.oblera.pulse.tracker.hybrid;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.lifecycle.Observer;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.oblera.pulse.tracker.HybridWebController;
import com.oblera.pulse.tracker.JsonObjectFactories;
import com.oblera.pulse.tracker.environment.PulseEnvironment;

/**
 * HybridWebController implementation for Pulse.
 * Intercepts WebView events and adapts them depending on the HybridWebController configuration.
 */
public class PulseHybridWebController extends WebViewClient implements HybridWebController  {

    private PulseEnvironment pulseEnvironment;
    private PulseHybridEventListener pulseHybridEventListener;
    private WebView webView;
    private String jweToken;

    private Boolean automaticEventTransform;

    /**
     * Keeps jweToken at the latest value from the environment's LiveData. It stays null until the
     * first emission, and the next page start injects whatever value it holds.
     */
    private final Observer<String> jweObserver = jwe -> jweToken = jwe;

    private static final String JWE_IDS = "jweIds";
    private static final String ENVIRONMENT_ID = "environmentId";
    private static final String SESSION = "session";
    private static final String ACTOR = "actor";
    private static final String DEVICE = "device";

    private class PulseEventHandler {
        @JavascriptInterface
        public void handleEvent(String event) {
            // Called from page JavaScript through the AndroidPulseTracker interface, on a WebView
            // background thread, so the listener also runs on that thread.
            String transformedEvent = automaticEventTransform ? transformInterceptedEvent(event) : event;
            pulseHybridEventListener.onPulseHybridEventIntercepted(transformedEvent);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Runs on every navigation because a new document starts with fresh window globals, so
        // both the token and the bridge function must be defined again.
        setupTrackerHybridMode(view);
    }

    @Override
    public void setupWebController(PulseEnvironment pulseEnvironment,
                                   WebView webView,
                                   boolean enableAutomaticEventTransform,
                                   PulseHybridEventListener pulseHybridEventListener) {
        this.pulseEnvironment = pulseEnvironment;
        this.pulseHybridEventListener = pulseHybridEventListener;
        this.webView = webView;
        automaticEventTransform = enableAutomaticEventTransform;
        observeJweChanges();
        setupWebView();
    }

    private void observeJweChanges() {
        pulseEnvironment.getJweTokenLiveData().observeForever(jweObserver);
        // The long-lived LiveData holds the observer only while the WebView is attached, so it
        // does not keep this controller, the WebView and its Activity once the screen is gone.
        webView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                pulseEnvironment.getJweTokenLiveData().observeForever(jweObserver);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                pulseEnvironment.getJweTokenLiveData().removeObserver(jweObserver);
            }
        });
    }

    private void setupNativeJweToken(WebView view, String jwe) {
        view.evaluateJavascript(String.format("window.__nativeJwe__ = '%s';", jwe), null);
    }

    private void setupTrackerHybridMode(WebView view) {
        setupNativeJweToken(view, jweToken);
        setupWebTrackerConnection(view);
    }

    private void setupWebTrackerConnection(WebView view) {
        view.evaluateJavascript(
                "window.pulseEventHandler = (event) => { AndroidPulseTracker.handleEvent(event); }"
                ,null);
    }

    private void setupWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        // This name must match the object the injected script calls in setupWebTrackerConnection.
        webView.addJavascriptInterface(new PulseEventHandler(), "AndroidPulseTracker");
        webView.setWebViewClient(this);
    }

    private String transformInterceptedEvent(String event) {
        // Input that is not a JSON object throws here, and the listener is never called.
        JsonObject eventJson = JsonParser.parseString(event).getAsJsonObject();

        if (eventJson.get(SESSION) != null)
            eventJson.remove(SESSION);
        // Whatever session held before, it becomes the string "0". The actor is likewise replaced
        // by a newly created one.
        eventJson.addProperty(SESSION, "0");

        if (eventJson.get(ACTOR) != null)
            eventJson.remove(ACTOR);
        eventJson.add(ACTOR, JsonObjectFactories.createActor());

        if (eventJson.get(DEVICE) != null) {
            eventJson.remove(JWE_IDS);
            eventJson.remove(ENVIRONMENT_ID);
        } else {
            // For an event with no device, for example {"session":"x"}, this adds an empty object,
            // and the result becomes
            // {"session":"0","actor":{...},"device":{"jweIds":"0","environmentId":"0"}}.
            eventJson.add(DEVICE, new JsonObject());
        }

        // addProperty overwrites any existing jweIds or environmentId entries inside device.
        eventJson.getAsJsonObject(DEVICE).addProperty(JWE_IDS, "0");
        eventJson.getAsJsonObject(DEVICE).addProperty(ENVIRONMENT_ID, "0");

        return eventJson.toString();
    }
}
