// Stand-in for the Urban Airship (Airship) SDK, which no registry here serves: only the members this app calls.
package com.urbanairship.channel;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The push channel. Take-off registers it, on the main thread and unless its creation is delayed:
 * the first registration creates its id, which is kept in the app's preferences as the SDK keeps
 * it, and each registration tells the listeners the id. There is no Airship server, so the id is
 * made here.
 */
public class AirshipChannel {

    private static final String PREFS = "com.urbanairship.channel";
    private static final String KEY_ID = "channel_id";

    private final List<AirshipChannelListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;
    private boolean creationDelayed;
    private boolean registrationPending;
    private volatile String channelId;

    /** Called at take-off: from now on the channel registers. */
    public void takeOff(Context context) {
        this.context = context.getApplicationContext();
        I();
    }

    /** Sets whether channel creation waits; once it no longer waits, the channel registers. */
    public void Q(boolean enabled) {
        creationDelayed = enabled;
        I();
    }

    /** The channel id: null until the channel is registered. */
    public String M() {
        return channelId;
    }

    /** Adds a channel listener. */
    public void B(AirshipChannelListener listener) {
        listeners.add(listener);
    }

    /** Asks for a registration update, which runs on the main thread once the channel may be created. */
    public void I() {
        if (context == null || creationDelayed || registrationPending) {
            return;
        }
        registrationPending = true;
        mainHandler.post(this::register);
    }

    private void register() {
        registrationPending = false;
        if (creationDelayed) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_ID, id).apply();
        }
        channelId = id;
        for (AirshipChannelListener listener : listeners) {
            listener.onChannelId(id);
        }
    }
}
