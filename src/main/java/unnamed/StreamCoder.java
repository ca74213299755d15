package unnamed;

import java.io.IOException;

/**
 * Pairs writing and reading of values of type T in a single coder object.
 */
public abstract class StreamCoder<T> {

    public abstract void write(a60 writer, T object) throws IOException;

    public abstract T read(u50 reader) throws IOException;
}
