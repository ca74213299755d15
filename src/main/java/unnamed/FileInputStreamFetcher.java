/*
 * Tells Glide's file loader how to read a File: open returns a new FileInputStream, getDataClass
 * reports InputStream as the data type, and close casts the object back to InputStream and closes
 * it.
 */
package unnamed;

import com.bumptech.glide.load.model.FileLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class FileInputStreamFetcher implements FileLoader.FileOpener {
    @Override
    public final Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public final void close(Object inputStream) throws IOException {
        ((InputStream) inputStream).close();
    }

    @Override
    public final Object open(File file) throws FileNotFoundException {
        return new FileInputStream(file);
    }
}
