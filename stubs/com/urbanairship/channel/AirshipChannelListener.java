// Stand-in for the Urban Airship (Airship) SDK, which no registry here serves: only the members this app calls.
package com.urbanairship.channel;

/** Told the channel id each time the channel is registered. */
public interface AirshipChannelListener {
    void onChannelId(String channelId);
}
