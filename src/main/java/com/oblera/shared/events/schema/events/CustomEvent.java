/*
 * A behaviour event with type "CustomEvent" that carries a caller-chosen subtype, a free
 * string-to-string map and the tracker that produced it.
 */
package com.oblera.shared.events.schema.events;

import com.oblera.shared.events.schema.objects.Provider;
import com.oblera.shared.events.schema.objects.Tracker;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.HashMap;

@SuppressFBWarnings({"UUF_UNUSED_PUBLIC_OR_PROTECTED_FIELD", "URF_UNREAD_PUBLIC_OR_PROTECTED_FIELD"})
public class CustomEvent extends BaseBehaviorEvent {

    public String subtype;
    public HashMap<String, String> custom;
    public Tracker tracker;

    public CustomEvent(String subtype, Provider provider){
        super("CustomEvent", provider);
        this.schema = "http://schema.oblera.com/events/custom-event.json/89.json";
        // The prefix is always added. For example, "signup" becomes "custom:signup", and a null
        // subtype becomes "custom:null".
        this.subtype = "custom:" + subtype;
    }


}
