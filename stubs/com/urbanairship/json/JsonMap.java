// Stand-in for the Urban Airship (Airship) SDK, which no registry here serves: only the members this app calls.
package com.urbanairship.json;

import java.util.LinkedHashMap;
import java.util.Map;

/** A JSON object. */
public class JsonMap {

    private final Map<String, JsonValue> map;

    private JsonMap(Map<String, JsonValue> map) {
        this.map = map;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final Map<String, JsonValue> map = new LinkedHashMap<>();

        public Builder put(String key, JsonValue value) {
            // Keeps null values, while Airship's builder removes the key instead.
            map.put(key, value);
            return this;
        }

        public JsonMap build() {
            return new JsonMap(new LinkedHashMap<>(map));
        }
    }
}
