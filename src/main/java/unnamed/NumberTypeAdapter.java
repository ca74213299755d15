/*
 * Reads and writes one numeric form chosen by numberType: 0 for Double, 1 for Float, 2 for Long,
 * and any other value for Integer. In both directions JSON null maps to Java null. Checked
 * exceptions from the reader or writer are rethrown unchecked through sneakyThrow.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

public final class NumberTypeAdapter extends TypeAdapter<Object>
{
	public final int numberType;

	public NumberTypeAdapter(int numberType) {
		super();
		this.numberType = numberType;
	}

	@Override
	public final Object read(JsonReader jsonReader) {
		try {
			Number number;
			switch (numberType) {
				case 0: {
					if (jsonReader.peek() == JsonToken.NULL) {
						jsonReader.nextNull();
						return null;
					}
					return Double.valueOf(jsonReader.nextDouble());
				}
				case 1: {
					if (jsonReader.peek() == JsonToken.NULL) {
						jsonReader.nextNull();
						return null;
					}
					// The value is read as a double and then narrowed, so 0.1 becomes the nearest
					// float.
					return Float.valueOf((float) jsonReader.nextDouble());
				}
				case 2: {
					if (jsonReader.peek() == JsonToken.NULL) {
						jsonReader.nextNull();
						return null;
					}
					return Long.valueOf(jsonReader.nextLong());
				}
				default: {
					if (jsonReader.peek() == JsonToken.NULL) {
						jsonReader.nextNull();
						return null;
					}
					// The token is read as a string and then parsed. Text that is not a whole
					// number within int range, such as "abc", "3.5" or "9999999999", yields -1
					// instead of an error.
					String str = jsonReader.nextString();
					try {
						number = Integer.valueOf(Integer.parseInt(str));
					} catch (NumberFormatException e) {
						number = -1;
						return number;
					}
					return number;
				}
			}
		} catch (Throwable t) {
			// sneakyThrow never returns. The throw keyword only marks this path as ending.
			throw sneakyThrow(t);
		}
	}

	@Override
	public final void write(JsonWriter jsonWriter, Object object) {
		try {
			Number number;
			switch (numberType) {
				case 0: {
					number = (Number) object;
					if (number == null) {
						jsonWriter.nullValue();
						return;
					} else {
						// NaN and infinities are rejected before anything is written.
						checkValidFloatingPoint(number.doubleValue());
						jsonWriter.value(number);
						return;
					}
				}
				case 1: {
					number = (Number) object;
					if (number == null) {
						jsonWriter.nullValue();
						return;
					} else {
						// The check runs on the float value, so a double too large for float, such
						// as 1e300, becomes infinity and is rejected.
						checkValidFloatingPoint(number.floatValue());
						jsonWriter.value(number);
						return;
					}
				}
				case 2: {
					number = (Number) object;
					if (number == null) {
						jsonWriter.nullValue();
						return;
					} else {
						// Longs go through toString() first, so 42L is passed to value as "42".
						jsonWriter.value(number.toString());
						return;
					}
				}
				default: {
					number = (Number) object;
					if (number == null) {
						jsonWriter.nullValue();
						return;
					} else {
						// Unlike cases 0 and 1, this branch writes without a NaN or infinity
						// check.
						jsonWriter.value(number);
						return;
					}
				}
			}
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	// Gson's own check (package-private in Gson): JSON has no NaN or infinities.
	private static void checkValidFloatingPoint(double value) {
		if (Double.isNaN(value) || Double.isInfinite(value)) {
			throw new IllegalArgumentException(value + " is not a valid double value as per JSON specification. To override this behavior, use GsonBuilder.serializeSpecialFloatingPointValues() method.");
		}
	}

	// Rethrows checked exceptions of the reader and writer without declaring them.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
