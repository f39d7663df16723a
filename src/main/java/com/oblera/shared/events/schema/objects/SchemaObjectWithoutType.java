/*
 * Root of the schema object tree. It builds sdrn identifier strings and converts objects to and
 * from JSON with Gson. Writing uses a default Gson, while reading uses the SDK's configured Gson.
 * Malformed JSON on read yields null rather than an exception.
 */
package com.oblera.shared.events.schema.objects;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.oblera.shared.events.SDKGson;
import com.oblera.shared.events.log.SPTLog;
import com.oblera.shared.events.util.ModelUtil;

public abstract class SchemaObjectWithoutType {
    private static final String TAG = SchemaObjectWithoutType.class.getCanonicalName();

    protected static final Gson gsonDeserializer = SDKGson.createDBGson();
    protected static final Gson gsonSerializer = new Gson();

    /**
     * Only client and rest are checked; type is used as given. For example, ("mysite", "content",
     * "a/1") gives "sdrn:mysite:content:a/1".
     */
    public static String buildSdrnId(String client, String type, String rest) {
        ModelUtil.checkValidClientId(client);
        ModelUtil.checkNotSdrnUrn(rest, "rest");
        return "sdrn:" + client + ":" + type + ":" + rest;
    }

    public static SchemaObjectWithoutType deserialize(String json, SPTLog sptLog) {
        SchemaObjectWithType obj = null;
        try {
            obj = gsonDeserializer.fromJson(json,
                    new TypeToken<SchemaObjectWithType>(){}.getType());
        } catch (JsonSyntaxException e) {
            // The log is optional, so passing a null log drops the message but still returns null.
            if (sptLog != null) {
                sptLog.d(TAG, "Unable to deserialize SchemaObjectWithType:" + json);
            }
        }
        return obj;
    }

    public String serialize() {
        return gsonSerializer.toJson(this);
    }
}
