/*
 * Describes the tracker that produced an event. The constructor sets only type and version, and
 * name stays null until assigned.
 */
package com.oblera.shared.events.schema.objects;

public class Tracker extends SchemaObjectWithType {
    public static enum TrackerType { JS, Android, iOS, Custom };

    public Tracker(TrackerType type, String version) {
        this.type = type;
        this.version = version;
    }

    public String name;
    public TrackerType type;
    public String version;
}
