package com.oblera.shared.events.schema.objects;

import com.google.gson.annotations.SerializedName;

public abstract class SchemaObjectWithId extends SchemaObjectWithType {
    /**
     * Set the fields required by SchemaObjectWithId
     *
     * @param client identifies the client
     * @param rest the rest of the path of the id e.g. myregion/3785673 of the sdrn:oblera:content:myregion/3785673
     */
    public SchemaObjectWithId(String client, String rest) {
        // Defaults the SDRN type to "content", giving ids like sdrn:<client>:content:<rest>.
        this(client, "content", rest);
    }

    /**
     * Set the fields required by SchemaObjectWithId
     *
     * @param client identifies the client
     * @param type the sdrn type
     * @param rest the rest of the path of the id e.g. myregion/3785673 of the sdrn:oblera:content:myregion/3785673
     */
    public SchemaObjectWithId(String client, String type, String rest) {
        // Throws before id is assigned if client fails [a-z0-9-.]+ or rest is null or starts with
        // "sdrn:" or "urn:".
        id = SchemaObjectWithoutType.buildSdrnId(client, type, rest);
    }
    @SerializedName("@id")
    public String id;
}
