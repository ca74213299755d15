/*
 * A SparseArray of Parcelables that can itself be written to and read from a Parcel. writeToParcel
 * writes the count, then the key array, then the value array, and the Parcel constructor reads
 * them back in that same order. Restoring goes through CREATOR, which passes either a given class
 * loader or null to that constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

public final class ParcelableSparseArray extends SparseArray<Parcelable> implements Parcelable {

    /**
     * As a ClassLoaderCreator, it lets callers supply the loader used to unparcel the stored
     * values.
     */
    public static final Parcelable.Creator<ParcelableSparseArray> CREATOR =
            new ClassLoaderCreator<ParcelableSparseArray>() {

                @Override
                public ParcelableSparseArray createFromParcel(Parcel source, ClassLoader loader) {
                    return new ParcelableSparseArray(source, loader);
                }

                @Override
                public ParcelableSparseArray createFromParcel(Parcel source) {
                    return new ParcelableSparseArray(source, null);
                }

                @Override
                public ParcelableSparseArray[] newArray(int size) {
                    return new ParcelableSparseArray[size];
                }
            };

    public ParcelableSparseArray() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        final int N = this.size();
        // Keys and values are copied into parallel arrays in index order, so keys[i] pairs with
        // values[i].
        int[] keys = new int[N];
        Parcelable[] values = new Parcelable[N];

        for (int i = 0; i < N; i++) {
            keys[i] = this.keyAt(i);
            values[i] = this.valueAt(i);
        }
        out.writeInt(N);
        out.writeIntArray(keys);
        out.writeParcelableArray(values, flags);
    }

    public ParcelableSparseArray(Parcel in, ClassLoader loader) {
        final int N = in.readInt();

        // Pre-sized to the written count so its length matches the array length stored in the
        // parcel.
        int[] keys = new int[N];
        in.readIntArray(keys);

        Parcelable[] values = in.readParcelableArray(loader);

        for (int i = 0; i < N; i++) {
            // Rebuilds the map pair by pair from the two parallel arrays.
            this.put(keys[i], values[i]);
        }
    }
}
