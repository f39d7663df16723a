// Stand-in for the Urban Airship (Airship) SDK, which no registry here serves: only the members this app calls.
package com.urbanairship.json;

import java.util.ArrayList;
import java.util.List;

/** A JSON array. */
public class JsonList {

    private final List<JsonValue> list;

    public JsonList(List<JsonValue> list) {
        // A null list throws here, while Airship treats a null list as empty.
        this.list = new ArrayList<>(list);
    }
}
