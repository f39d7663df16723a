/*
 * Adds an "@type" JSON field set from the runtime class's simple name.
 */
package com.oblera.shared.events.schema.objects;

import com.google.gson.annotations.SerializedName;

public abstract class SchemaObjectWithType extends SchemaObjectWithoutType
{
    @SerializedName("@type")
    public String atType = this.getClass().getSimpleName();
}
