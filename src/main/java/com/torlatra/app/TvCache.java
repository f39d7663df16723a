/*
 * Keeps one shared map from string keys to values, each with an optional lifetime in minutes.
 * getInstance creates the single instance lazily, and its constructor creates the static map, so
 * every instance method relies on getInstance having run first. Expiry is checked only when get or
 * isCached looks up a key: an expired entry is then removed and treated as absent.
 */
package com.torlatra.app;

import java.util.concurrent.ConcurrentHashMap;

public class TvCache {

    /**
     * volatile lets the double-checked locking in getInstance hand a fully built instance to other
     * threads.
     */
    private volatile static TvCache instance = null;
    private static ConcurrentHashMap<String, CacheEntry> entries = null;

    private TvCache() {
        if (entries == null) {
            entries = new ConcurrentHashMap<>();
        }
    }

    public static TvCache getInstance() {

        if (instance == null) {
            synchronized (TvCache.class) {
                if (instance == null) {
                    instance = new TvCache();
                }
            }
        }

        return instance;
    }

    /**
     * Returns null for a missing key, for an expired one, and for a stored null value; isCached
     * returns true only in the last case.
     */
    public Object get(String key) {

        TvLogger.logTrace("tvcache", " (" + entries.size() + ") GET: " + key);

        CacheEntry entry = entries.get(key);

        if (entry == null) {
            return null;
        } else {

            Object value = entry.getValue();

            if (entry.isExpired()) {

                TvLogger.logInfo("tvcache", "Expired, return NULL");
                entries.remove(key);

                return null;
            } else {
                return value;
            }
        }
    }

    public void clear() {
        TvLogger.logTrace("tvcache", "CLEAR");
        entries.clear();
    }

    public void put(String key, Object value, int ttlMinutes) {

        if (ttlMinutes == -1) {
            TvLogger.logVerbose("tvcache", "Skipping cache for " + key);
            return;
        }

        // 0 means no expiry. For example, ttlMinutes 5 gives now + 300,000 ms, while any other
        // negative value gives a time already past, so that entry reads as expired at once.
        long expiresAt = ttlMinutes == 0 ? 0 : (System.currentTimeMillis() + ttlMinutes * 60 * 1000L);
        CacheEntry entry = new CacheEntry(value, expiresAt);

        // putIfAbsent keeps a live entry, so a live key can only be rewritten after remove clears
        // it; an expired entry is replaced by the new one.
        CacheEntry previous = entries.putIfAbsent(key, entry);
        if (previous != null && previous.isExpired()) {
            // replace succeeds only if the key still maps to that expired entry; if another thread
            // changed the mapping in the meantime, the new entry is dropped.
            entries.replace(key, previous, entry);
        }
        TvLogger.logTrace("tvcache", " (" + entries.size() + ") PUT: " + key);
    }

    public boolean isCached(String key) {

        CacheEntry entry = entries.get(key);

        if (entry == null) {
            return false;
        } else {
            if (entry.isExpired()) {
                entries.remove(key);
                return false;
            } else {
                return true;
            }
        }
    }

    public void remove(String key) {
        TvLogger.logTrace("tvcache", "REMOVE (S): " + key);
        entries.remove(key);
    }

    public static class CacheEntry {

        private final Object value; // the stored value
        private final long expiresAt; // the time when the entry expires in ms since epoch
        private final boolean noExpiry; // true if the value never expires, false if it expires at expiresAt

        public CacheEntry(Object value, long expiresAt) { // expiresAt: 0 for no expiry
            this.value = value;
            this.expiresAt = expiresAt;
            this.noExpiry = expiresAt == 0;
        }

        public Object getValue() {
            return value;
        }

        /**
         * An entry expires exactly at expiresAt: stored at time t with ttl 1, it is live at
         * t+59,999 ms and expired at t+60,000 ms.
         */
        public boolean isExpired() {
            return !noExpiry && System.currentTimeMillis() >= expiresAt;
        }
    }
}
