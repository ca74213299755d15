/*
 * Turns a tree-style serializer and deserializer pair into a streaming StreamCoder. read and write
 * each use the tree callback for their direction when it is set, converting through JsonElement
 * with j71$u. When that callback is null, they get a delegate from gson.getDelegateAdapter with
 * the owning factory and cache it. SingleTypeFactory creates such an adapter only for requested
 * types that match its token.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.lang.reflect.Type;

public final class TreeTypeAdapter<T> extends StreamCoder<T> {

    public final JsonSerializer<T> serializer;
    public final JsonDeserializer<T> deserializer;

    /**
     * Stays null until a direction without a tree callback is first used; once set, read and write
     * share it.
     */
    public StreamCoder<T> delegate;

    public final Gson gson;
    public final TypeToken<T> typeToken;
    public final TypeAdapterFactory factory;

    public TreeTypeAdapter(
            JsonSerializer<T> serializer, JsonDeserializer<T> deserializer,
            Gson gson, TypeToken<T> typeToken, TypeAdapterFactory factory
    ) {
        this.serializer = serializer;
        this.deserializer = deserializer;
        this.gson = gson;
        this.typeToken = typeToken;
        this.factory = factory;
    }


    @Override
    public T read(JsonReader reader) throws IOException {
        TypeToken<T> type = typeToken;
        JsonDeserializer<T> typeAdapter = deserializer;
        if (typeAdapter == null) {
            StreamCoder<T> delegate1 = delegate;
            if (delegate1 == null) {
                TypeAdapterFactory nextFactory = factory;
                // Fetched once and kept in delegate, so later calls skip this lookup.
                delegate1 = gson.getDelegateAdapter(nextFactory, type);
                delegate = delegate1;
            }
            return delegate1.read(reader);
        }
        // Stays true only if reader.peek() throws EOFException. That means an empty document, which
        // reads as null. An EOF after that is wrapped in q50.
        boolean isEmpty = true;

        JsonElement element;
        try {
            reader.peek();
            isEmpty = false;
            element = j71$u.c(reader);
        } catch (EOFException e) {
            // An empty document reads as JSON null
            if (!isEmpty) {
                throw new q50(e);
            }
            element = JsonNull.INSTANCE;
        } catch (MalformedJsonException e) {
            throw new q50(e);
        } catch (IOException e) {
            throw new q50(e);
        } catch (NumberFormatException e) {
            throw new q50(e);
        }
        // A JSON null, including an empty document, returns null without calling the deserializer.
        if (element instanceof JsonNull) {
            return null;
        }
        // The deserializer gets both the parsed element and the token's Type.
        return typeAdapter.a(element, type.type);
    }


    @Override
    public void write(JsonWriter writer, T value) throws IOException {
        TypeToken<T> type = typeToken;
        JsonSerializer<T> typeAdapter = serializer;
        if (typeAdapter == null) {
            StreamCoder<T> delegate1 = delegate;
            if (delegate1 == null) {
                TypeAdapterFactory nextFactory = factory;
                delegate1 = gson.getDelegateAdapter(nextFactory, type);
                delegate = delegate1;
            }
            delegate1.write(writer, value);
            return;
        }
        // A null value goes to writer.nullValue() and never reaches the serializer.
        if (value == null) {
            writer.nullValue();
            return;
        }
        Type type1 = type.type;

        // The serializer builds a JsonElement, which j71$u.d then writes to the stream.
        var element = typeAdapter.a(value, type1);
        j71$u.d(writer, element);
    }

    public final class Placeholder {
    }

    public static final class SingleTypeFactory implements TypeAdapterFactory {
        public final TypeToken<?> typeToken;
        public final Class<?> hierarchyType;
        public final JsonSerializer<?> serializer;
        public final JsonDeserializer<?> deserializer;
        public final boolean exactType;

        /**
         * The argument is tested against both interfaces, so an object that implements both fills
         * both fields. hierarchyType is always null here, so create decides with typeToken.
         */
        public SingleTypeFactory(Object serializerOrDeserializer,
                                 TypeToken exactType, boolean isClass) {
            this.serializer = serializerOrDeserializer instanceof JsonSerializer
                    ? (JsonSerializer<?>) serializerOrDeserializer
                    : null;
            this.deserializer = serializerOrDeserializer instanceof JsonDeserializer
                    ? (JsonDeserializer<?>) serializerOrDeserializer
                    : null;
            ud1.l(serializer != null || deserializer != null);
            this.typeToken = exactType;
            this.exactType = isClass;
            this.hierarchyType = null;
        }


        @Override
        public <T> StreamCoder<T> create(Gson gson, TypeToken<T> type) {
            // Matches when the token equals the requested type, or when isClass is set and the
            // token's type is the requested raw type. A token of Foo.class with isClass true
            // matches a request for Foo<String>, whose raw type is Foo. Any other type returns
            // null.
            boolean matches = typeToken != null
                    ? typeToken.equals(type) || exactType && typeToken.type == type.rawType
                    : hierarchyType.isAssignableFrom(type.rawType);
            return matches
                    ? new TreeTypeAdapter<>((JsonSerializer<T>) serializer, (JsonDeserializer<T>) deserializer, gson, type, this)
                    : null;
        }
    }
}
