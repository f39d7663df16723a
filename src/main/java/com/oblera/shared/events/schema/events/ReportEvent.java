/*
 * An event that reports something about a system, dataset or SDK. It names the origin it came from
 * and a content object whose type is a severity level. The report kind, automatic or manual,
 * becomes "@type". The two nested classes are schema objects whose "@type" comes from the enum
 * passed to them.
 */
package com.oblera.shared.events.schema.events;

import com.google.gson.annotations.SerializedName;
import com.oblera.shared.events.schema.objects.Actor;
import com.oblera.shared.events.schema.objects.Provider;
import com.oblera.shared.events.schema.objects.SchemaObjectWithType;
import com.oblera.shared.events.schema.objects.SchemaObjectWithoutType;
import com.oblera.shared.events.schema.objects.TypedContent;

import java.util.List;
import java.util.Set;

public class ReportEvent extends BaseRoutableEvent {

    public String clientProviderId;
    public String event;
    @SerializedName("@type")
    public String type;
    /**
     * Not set by the constructor, so it is left out of the JSON unless a caller assigns it.
     */
    public Intent intent;
    public ReportEventOrigin origin;
    public ReportEventContent object;

    public ReportEvent(ReportType type, Actor actor, String clientProviderId, ReportEventOrigin origin, Provider provider, ReportEventContent object, String event) {
        super(provider);
        this.schema = "http://schema.oblera.com/events/report-event.json/49.json";
        // The enum name is stored, e.g. ReportType.Manual gives "Manual". A null type throws
        // NullPointerException.
        this.type = type.toString();
        this.actor = actor;
        this.clientProviderId = clientProviderId;
        this.origin = origin;
        this.provider = provider;
        this.event = event;
        this.object = object;
    }

    public static class ReportEventOrigin extends SchemaObjectWithType {
        public String id;
        public String name;

        public ReportEventOrigin(String id, EntityType type, String name) {
            this.id = id;
            this.atType = type.toString();
            this.name = name;
        }
    }

    public static class ReportEventContent extends SchemaObjectWithType {
        @SerializedName("@id")
        public String id;
        public String name;
        public Set<String> tags;
        public List<TypedContent> details;

        public ReportEventContent(String clientProviderId, ReporterType reporterType,
                           String localId, ReportLevelType level, String name, Set<String> tags, List<TypedContent> details) {
            // The id is built by buildSdrnId from the client provider id, the reporter kind's name
            // (e.g. "endpoint") and the local id.
            this.id = SchemaObjectWithoutType.buildSdrnId(clientProviderId, reporterType.toString(), localId);
            // The severity level is used as this object's type, so ReportLevelType.Warning gives
            // "Warning".
            this.atType = level.toString();
            this.name = name;
            this.tags = tags;
            this.details = details;
        }
    }

    public enum EntityType {DataSet, SDK, System}

    public enum ReporterType {database, dataset, endpoint, person}
    public enum ReportType {Automatic, Manual}

    public enum Intent {Accept, Confirm, Create, Delete, Open, Close, Hide,
        Play, Pause, Share, Favorite, Recommend, Save, Send, Update, Dismiss}
    public enum ReportLevelType {Debug, Informational, Notice, Warning, Error,
        Critical, Alert, Emergency}
}
