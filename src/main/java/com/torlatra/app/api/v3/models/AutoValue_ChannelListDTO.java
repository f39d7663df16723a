/*
 * Converts a channel list, a wrapper around one results list of channels, to and from JSON with
 * Gson. read walks the object's keys, passes the results value to a List<ChannelDTO> adapter and
 * skips any other key; write always names a results key. The list adapter is fetched from Gson on
 * first use and kept in a volatile field that both directions share, so concurrent callers at
 * worst fetch it twice.
 */
package com.torlatra.app.api.v3.models;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

final class AutoValue_ChannelListDTO extends $AutoValue_ChannelListDTO {
  AutoValue_ChannelListDTO(
      List<ChannelDTO> results) {
    super(results);
  }

  static final class GsonTypeAdapter extends TypeAdapter<ChannelListDTO> {
    private final Gson gson;
    /**
     * Null until the first read or write that meets a non-null results value.
     */
    private volatile TypeAdapter<List<ChannelDTO>> channelListAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "ChannelListDTO" + ")";
    }

    @Override
    @SuppressWarnings("unchecked")
    public ChannelListDTO read(JsonReader jsonReader) throws IOException {
      // A JSON null for the whole object yields a null ChannelListDTO, not an empty list.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      List<ChannelDTO> results = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null fields are consumed and left unset, so {"results": null} and {} both produce
        // results == null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "results": {
            // Copying the field to a local means it is read once; two threads racing here only
            // look up the same adapter twice.
            TypeAdapter<List<ChannelDTO>> channelListAdapter = this.channelListAdapter;
            if (channelListAdapter == null) {
              channelListAdapter = (TypeAdapter<List<ChannelDTO>>) gson.getAdapter(TypeToken.getParameterized(List.class, ChannelDTO.class));
              this.channelListAdapter = channelListAdapter;
            }
            results = channelListAdapter.read(jsonReader);
            break;
          }
          default: {
            // Unknown keys are skipped, so extra fields in the input do not break parsing.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // If results appears twice, the later value wins.
      return new AutoValue_ChannelListDTO(results);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter jsonWriter, ChannelListDTO object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("results");
      // A null list goes to nullValue() instead of the list adapter; whether the key is then
      // emitted depends on the writer's serializeNulls setting.
      if (object.results() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<ChannelDTO>> channelListAdapter = this.channelListAdapter;
        if (channelListAdapter == null) {
          channelListAdapter = (TypeAdapter<List<ChannelDTO>>) gson.getAdapter(TypeToken.getParameterized(List.class, ChannelDTO.class));
          this.channelListAdapter = channelListAdapter;
        }
        channelListAdapter.write(jsonWriter, object.results());
      }
      jsonWriter.endObject();
    }
  }
}
