package com.torlatra.app.api.v2.models;

import java.util.List;

/**
 * Read-only reminder record with its id, broadcast id, creation time, notification message and
 * time, and an optional list of broadcasts.
 */
public class SingleReminder {
    public List<Broadcast> getBroadcastArray() {
        return broadcastArray;
    }

    public String getBroadcastId() {
        return broadcastId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getId() {
        return id;
    }

    public String getNotificationMessage() {
        return notificationMessage;
    }

    public long getNotificationTime() {
        return notificationTime;
    }

    /**
     * False when the broadcast list is null or empty, so callers can test before reading its
     * elements.
     */
    public boolean hasBroadcast(){
        return broadcastArray != null && broadcastArray.size() > 0;
    }

    private List<Broadcast> broadcastArray;

    private String broadcastId;
    private String createdAt;
    private String id;
    private String notificationMessage;

    private long notificationTime;
}
