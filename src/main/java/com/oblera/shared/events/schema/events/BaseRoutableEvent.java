/*
 * Common base for every event. It gives each instance a random "@id" and a schema URL, and turns
 * it to and from JSON. serialize writes the runtime subclass with a plain Gson. deserialize reads
 * JSON back into an anonymous base instance, so only the fields declared here are filled. Both
 * Gson instances are shared statics.
 */
package com.oblera.shared.events.schema.events;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.oblera.shared.events.log.SPTLog;
import com.oblera.shared.events.schema.objects.Actor;
import com.oblera.shared.events.schema.objects.Provider;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

@SuppressFBWarnings({"UUF_UNUSED_PUBLIC_OR_PROTECTED_FIELD", "URF_UNREAD_PUBLIC_OR_PROTECTED_FIELD"})
public abstract class BaseRoutableEvent {

    // toJson(this) uses the runtime class, so a subclass's own fields are written along with
    // these. Null fields are left out, because this default Gson does not serialize nulls.
    protected static final Gson GSON = new Gson();

    // The instance this creator supplies is built by the constructor, so it starts with a new
    // random id and the base schema. Only fields present in the JSON overwrite these values. For
    // example, JSON without "@id" yields an event with a fresh UUID. JSON keys that belong to
    // subclasses are ignored.
    private static final Gson DESERIALIZE_GSON = new GsonBuilder()
            .registerTypeAdapter(BaseRoutableEvent.class, new InstanceCreator<BaseRoutableEvent>() {
                @Override
                public BaseRoutableEvent createInstance(Type type) {
                    return new BaseRoutableEvent(null) { };
                }
            })
            .create();

    public String schema;
    @SerializedName(value="@id")
    public String id;
    public String published;
    public Actor actor;
    public Provider provider;
    public DeployStage deployStage;
    public String deployTag;

    public BaseRoutableEvent(Provider provider) {
        this.schema = "http://schema.oblera.com/events/base-routable-event.json/36.json";
        // A new random UUID for every instance, written under "@id".
        this.id = UUID.randomUUID().toString();
        this.provider = provider;
    }

    public String serialize() {
        return GSON.toJson(this);
    }

    // Returns null on malformed JSON, and logs only if a logger is given. The target class is
    // abstract, so an anonymous subclass instance is supplied to Gson to populate.
    public static  BaseRoutableEvent deserialize(String json, SPTLog logger) {
        BaseRoutableEvent be = null;
        try {
            be = DESERIALIZE_GSON.fromJson(json, BaseRoutableEvent.class);
        } catch (JsonSyntaxException e) {
            if (logger != null) {
                logger.d(BaseRoutableEvent.class.getSimpleName(),"Unable to deserialize BaseRoutableEvent");
            }
        }
        return be;
    }

    // Same as formatDate but with second precision and no milliseconds; the time is in UTC,
    // labeled with 'Z'.
    public static String formatTimestamp(Date date)
    {
        SimpleDateFormat dateFmt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        dateFmt.setTimeZone(TimeZone.getTimeZone("UTC"));
        return dateFmt.format(date);
    }

    // Written to JSON by constant name, e.g. "pro".
    public enum DeployStage { dev, pre, pro }
}
