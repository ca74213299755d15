/*
 * Registers with Gson as a factory that serves only the exact Date class, returning an adapter
 * that writes a Date as a bare JSON number and reads that number back.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Date;

/**
 * Writes the backups' dates as milliseconds, so a restore gives back the same dates.
 */
public final class LinkSerializerFactory implements TypeAdapterFactory {

    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // The raw-type check uses identity, so subclasses of Date get no adapter here.
        if (type.getRawType() != Date.class) {
            // Null tells Gson this factory declines, so it asks the next factory.
            return null;
        }
        // The cast holds because T can only be Date past the check above.
        return (TypeAdapter<T>) new TypeAdapter<Date>() {
            @Override
            public void write(JsonWriter out, Date value) throws IOException {
                if (value == null) {
                    out.nullValue();
                } else {
                    // getTime gives epoch milliseconds: one second after the epoch is written as
                    // 1000.
                    out.value(value.getTime());
                }
            }

            @Override
            public Date read(JsonReader in) throws IOException {
                // The NULL token must be consumed with nextNull, or the reader stays stuck on it.
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    return null;
                }
                // Reading 1000 rebuilds the same Date that write produced.
                return new Date(in.nextLong());
            }
        };
    }
}
