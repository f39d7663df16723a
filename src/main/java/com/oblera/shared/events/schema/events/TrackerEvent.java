/*
 * The base for events from a client tracker. It passes the intent's toString() to the behaviour
 * base as the "@type" string and stores the device and tracker. target, object, origin, location
 * and pageViewId are left for subclasses or callers to fill.
 */
package com.oblera.shared.events.schema.events;

import com.oblera.shared.events.schema.EventType;
import com.oblera.shared.events.schema.objects.BaseContent;
import com.oblera.shared.events.schema.objects.Content;
import com.oblera.shared.events.schema.objects.Device;
import com.oblera.shared.events.schema.objects.GeoCoordinates;
import com.oblera.shared.events.schema.objects.Provider;
import com.oblera.shared.events.schema.objects.SchemaObjectWithType;
import com.oblera.shared.events.schema.objects.Tracker;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

@SuppressFBWarnings({"UUF_UNUSED_PUBLIC_OR_PROTECTED_FIELD", "URF_UNREAD_PUBLIC_OR_PROTECTED_FIELD"})
public class TrackerEvent extends BaseBehaviorEvent {
    // The constructor uses intent only to make the type string and does not assign this field. It
    // stays null, and is left out of the JSON, unless set afterwards.
    public EventType intent;
    public String pageViewId;
    public Content target;
    public SchemaObjectWithType object;
    public BaseContent origin;
    public GeoCoordinates location;
    public Device device;
    public Tracker tracker;

    public TrackerEvent(EventType intent, Provider provider, Device device, Tracker tracker){
        super(intent.toString(), provider);
        // Overwrites the behaviour-event schema, and subclasses such as EngagementEvent overwrite
        // it again after this constructor returns.
        this.schema = "http://schema.oblera.com/events/tracker-event.json/128.json";
        this.device = device;
        this.tracker = tracker;
    }
}
