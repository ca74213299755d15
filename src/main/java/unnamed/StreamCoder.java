/*
 * Abstract pair of methods that write a T to a Gson JsonWriter and read a T back from a
 * JsonReader.
 */
package unnamed;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public abstract class StreamCoder<T> {

    public abstract void write(JsonWriter writer, T object) throws IOException;

    public abstract T read(JsonReader reader) throws IOException;
}
