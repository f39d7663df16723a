// Stand-in for the Urban Airship (Airship) SDK, which no registry here serves: only the members this app calls.
package com.urbanairship.modules;

import com.urbanairship.AirshipComponent;

import java.util.Collections;
import java.util.List;

/** An Airship module: its components. */
public class Module {

    private final List<AirshipComponent> components;

    private Module(List<AirshipComponent> components) {
        this.components = components;
    }

    /** A module of one component; the number is the module's actions resource (0: none). */
    public static Module singleComponent(AirshipComponent component, int actionsXmlId) {
        // Drops actionsXmlId, while Airship's module keeps it to register actions.
        return new Module(Collections.singletonList(component));
    }
}
