/*
 * Gson adapter that converts java.sql.Time values to and from 12-hour strings with an AM/PM
 * marker. FACTORY supplies it whenever Gson asks for an adapter whose raw type is Time.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class SqlTimeTypeAdapter extends TypeAdapter {
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        @SuppressWarnings("unchecked")
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            // Returning null for every other type lets Gson fall through to its other factories.
            return type.getRawType() == Time.class ? (TypeAdapter<T>) new SqlTimeTypeAdapter() : null;
        }
    };

    /**
     * SimpleDateFormat keeps mutable state, so read and write lock on this adapter instance around
     * every use of it.
     */
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm:ss a");

    @Override
    public final Object read(JsonReader in) throws IOException {
        Date date;
        synchronized(this) {
            
            if(in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            else {
                try {
                    date = timeFormat.parse(in.nextString());
                } catch(ParseException e) {
                    // Unparseable strings surface as a JsonIOException wrapping the
                    // ParseException.
                    throw new JsonIOException(e);
                }
            }
        }

        // The parsed Date's epoch milliseconds carry over unchanged into the Time.
        return new Time(date.getTime());
    }

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        Time time = (Time) value;
        synchronized(this) {
            // A null Time is written as a JSON null.
            out.value(time == null ? null : timeFormat.format(time));
        }
    }
}
