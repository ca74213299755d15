/*
 * Holds a string that may be set once.
 */
package unnamed;

public final class WriteOnceHolder
{
	public String value;

	public final void setOnce(String value) throws AlreadySetException {
		// A null argument is ignored. An existing null or empty value counts as unset. Any other
		// existing value makes the call throw with that value attached.
		if (value != null) {

			if (this.value == null || this.value.isEmpty()) {

				this.value = value;
			} else {

				throw new AlreadySetException(this.value);
			}
		}
	}

	@Override
	public final String toString() {

		return value;
	}

	public static final class AlreadySetException extends Exception {

		public final String existing;

		public AlreadySetException(String existing) {

			this.existing = existing;
		}
	}
}
