/*
 * Exposes a Gson TypeAdapterFactory whose create() returns the concrete AutoValueGson_ subclass
 * that routes the model types to their adapters.
 */
package com.torlatra.app.api.v2;

import com.google.gson.TypeAdapterFactory;
import com.ryanharter.auto.value.gson.GsonTypeAdapterFactory;

@GsonTypeAdapterFactory
public abstract class AutoValueGsonTypeAdapterFactory implements TypeAdapterFactory {
    public static TypeAdapterFactory create() {
        return new AutoValueGson_AutoValueGsonTypeAdapterFactory();
    }
}
