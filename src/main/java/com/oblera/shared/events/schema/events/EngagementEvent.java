/*
 * A tracker event with intent EventType.Engagement about one schema object. It can also carry the
 * elements engaged with, the kind of action, a duration and a scroll position. Only the object is
 * set by the constructor; the other engagement fields stay null and are left out of the JSON until
 * a caller assigns them.
 */
package com.oblera.shared.events.schema.events;

import com.google.gson.annotations.SerializedName;
import com.oblera.shared.events.schema.EventType;
import com.oblera.shared.events.schema.objects.Content;
import com.oblera.shared.events.schema.objects.Device;
import com.oblera.shared.events.schema.objects.Provider;
import com.oblera.shared.events.schema.objects.SchemaObjectWithType;
import com.oblera.shared.events.schema.objects.Tracker;

import java.util.List;

@SuppressWarnings("unused")
public class EngagementEvent extends TrackerEvent {
    public List<Element> elements;
    public Action action;
    public Integer duration;
    public Integer scrollPosition;

    public EngagementEvent(Provider provider, SchemaObjectWithType object, Device device, Tracker tracker){
        super(EventType.Engagement, provider, device, tracker);
        this.schema = "http://schema.oblera.com/events/engagement-event.json/152.json";
        // Assigned after super because the TrackerEvent constructor does not take or set the
        // object.
        this.object = object;
    }

    @SuppressWarnings("unused")
    public enum Action{Click, Zoom, Pinch, Swipe, Drag, Drop, Spin, Scroll}

    @SuppressWarnings("unused")
    public enum ElementType{content, article, classified, product, listing}

    public class Element {
        public Content target;
        public Integer duration;
        @SerializedName("@id")
        String id;
        public Element(ElementType elementType, String shortRef, String schemaObject, Integer durationSeconds) {
            // Builds an SDRN-style id. Example: (article, "ap", "123", 5) gives
            // "sdrn:oblera:article:ap:element:123". elementType must not be null.
            this.id = "sdrn:oblera:" + elementType.toString() + ":" + shortRef + ":element:" + schemaObject;
            this.duration = durationSeconds;
        }
    }

}
