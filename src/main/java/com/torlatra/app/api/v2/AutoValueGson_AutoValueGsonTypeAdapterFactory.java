/*
 * Maps a requested type to the typeAdapter(gson) of one of seven model classes, so a Gson instance
 * registered with this factory handles those models through their own adapters. Each test is
 * isAssignableFrom on the raw type, so subclasses of a model also match. The tests run in the
 * listed order and the first match wins.
 */
package com.torlatra.app.api.v2;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.torlatra.app.api.v3.models.BroadcastDTO;
import com.torlatra.app.api.v3.models.ChannelBroadcast;
import com.torlatra.app.api.v3.models.ChannelDTO;
import com.torlatra.app.api.v3.models.ChannelListDTO;
import com.torlatra.app.api.v3.models.ChannelPlayProvider;
import com.torlatra.app.api.v3.models.Image;
import com.torlatra.app.api.v3.models.ImageDTO;

final class AutoValueGson_AutoValueGsonTypeAdapterFactory extends AutoValueGsonTypeAdapterFactory {
    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Generic arguments are erased, so only the raw class decides the match; a
        // List<ChannelDTO> is not matched here, because List is not assignable to any of these
        // models.
        Class<? super T> rawType = type.getRawType();
        if (BroadcastDTO.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) BroadcastDTO.typeAdapter(gson);
        }
        if (ChannelBroadcast.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) ChannelBroadcast.typeAdapter(gson);
        }
        if (ChannelDTO.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) ChannelDTO.typeAdapter(gson);
        }
        if (ChannelListDTO.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) ChannelListDTO.typeAdapter(gson);
        }
        if (ChannelPlayProvider.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) ChannelPlayProvider.typeAdapter(gson);
        }
        if (Image.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) Image.typeAdapter(gson);
        }
        if (ImageDTO.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) ImageDTO.typeAdapter(gson);
        }
        // Returning null tells Gson this factory does not handle the type, so Gson moves on to its
        // other factories.
        return null;
    }
}
