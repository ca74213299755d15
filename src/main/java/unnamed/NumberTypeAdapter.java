package unnamed;

/**
 * Reads and writes JSON numbers by numberType: 0 is double, 1 float, 2 long, and any other value
 * int.
 */
public final class NumberTypeAdapter extends g71
{
	public final int numberType;

	public NumberTypeAdapter(int numberType) {
		super();
		this.numberType = numberType;
	}

	@Override
	public final Object a(u50 jsonReader) {
		try {
			Number number;
			switch (numberType) {
				case 0: {
					// In every mode a JSON null is consumed and yields null, so the reader stays
					// positioned after it.
					if (jsonReader.o0() == x50.NULL) {
						jsonReader.a0();
						return null;
					}
					return Double.valueOf(jsonReader.L());
				}
				case 1: {
					if (jsonReader.o0() == x50.NULL) {
						jsonReader.a0();
						return null;
					}
					return Float.valueOf((float) jsonReader.L());
				}
				case 2: {
					if (jsonReader.o0() == x50.NULL) {
						jsonReader.a0();
						return null;
					}
					return Long.valueOf(jsonReader.Q());
				}
				default: {
					if (jsonReader.o0() == x50.NULL) {
						jsonReader.a0();
						return null;
					}
					// Ints are read as text; text that is not a valid int, such as "1.5" or
					// "3000000000", yields -1 instead of failing.
					String str = jsonReader.f0();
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
			// Checked exceptions from the reader pass through unwrapped rather than being wrapped
			// in a runtime exception.
			throw sneakyThrow(t);
		}
	}

	@Override
	public final void b(a60 jsonWriter, Object object) {
		try {
			Number number;
			switch (numberType) {
				case 0: {
					number = (Number) object;
					if (number == null) {
						jsonWriter.F();
						return;
					} else {
						lz.a(number.doubleValue());
						jsonWriter.W(number);
						return;
					}
				}
				case 1: {
					number = (Number) object;
					if (number == null) {
						jsonWriter.F();
						return;
					} else {
						lz.a(number.floatValue());
						jsonWriter.W(number);
						return;
					}
				}
				case 2: {
					number = (Number) object;
					if (number == null) {
						jsonWriter.F();
						return;
					} else {
						// Longs go through toString() first, so 42L is passed to Z as "42".
						jsonWriter.Z(number.toString());
						return;
					}
				}
				default: {
					number = (Number) object;
					if (number == null) {
						jsonWriter.F();
						return;
					} else {
						jsonWriter.W(number);
						return;
					}
				}
			}
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	// Rethrows checked exceptions of the reader and writer without declaring them.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
