/*
 * Reads and writes Image values as JSON objects with url and lastModified string fields through
 * Gson. read fills an Image.Builder key by key, ignoring nulls and unknown keys, then builds;
 * write names both keys in a fixed order. One String adapter serves both fields and both
 * directions. It is fetched from Gson on first use and cached in a volatile field.
 */
package com.torlatra.app.api.v3.models;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_Image extends $AutoValue_Image {
  AutoValue_Image(
      String url,
      String lastModified) {
    super(url, lastModified);
  }

  static final class GsonTypeAdapter extends TypeAdapter<Image> {
    private final Gson gson;
    /**
     * Null until first needed; after that, url and lastModified reuse the same instance.
     */
    private volatile TypeAdapter<String> stringAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "Image" + ")";
    }

    @Override
    public Image read(JsonReader jsonReader) throws IOException {
      // A JSON null for the whole object yields a null Image.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Values go into a builder, so keys may arrive in any order; a key absent from the input is
      // simply never set.
      Image.Builder builder = Image.builder();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A JSON null is consumed and no setter is called, so {"url": null} reads the same as an
        // object with no url.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "url": {
            // Copying the field to a local means it is read once; a race between threads only
            // causes a repeated lookup of the same adapter.
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            builder.setUrl(stringAdapter.read(jsonReader));
            break;
          }
          case "lastModified": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            builder.setLastModified(stringAdapter.read(jsonReader));
            break;
          }
          default: {
            // Unknown keys are skipped, so extra fields in the input do not break parsing.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // If a key repeats, the later value replaces the earlier one in the builder.
      return builder.build();
    }

    @Override
    public void write(JsonWriter jsonWriter, Image object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // Output order is always url then lastModified, whatever order the keys were read in.
      jsonWriter.name("url");
      // A null value goes to nullValue() instead of the String adapter; whether the key still
      // appears depends on the writer's serializeNulls setting.
      if (object.url() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.url());
      }
      jsonWriter.name("lastModified");
      // Same null handling as url; the cached String adapter is reused.
      if (object.lastModified() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.lastModified());
      }
      jsonWriter.endObject();
    }
  }
}
