/*
 * Carries a list of strings and a list of ParcelableRecord items through a Parcel. The constructor
 * reads in the same order writeToParcel writes, strings first and then items, and CREATOR rebuilds
 * instances through that constructor.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Parcelable holding a list of strings and a list of {@link ParcelableRecord} items.
 */
@SuppressLint("BanParcelableUsage")
public final class ParcelableLists implements Parcelable {

    /**
     * Both lists are raw ArrayLists, and their contents come only from the Parcel.
     */
    public final ArrayList strings;
    public final ArrayList items;

    public ParcelableLists(@androidx.annotation.NonNull Parcel in) {
        strings = in.createStringArrayList();
        items = in.createTypedArrayList(ParcelableRecord.CREATOR);
    }

    @Override
    public int describeContents() {
        // Returns 0, which reports no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(@androidx.annotation.NonNull Parcel dest, int flags) {
        // Must keep this order, or the constructor reads the lists back wrongly.
        dest.writeStringList(strings);
        dest.writeTypedList(items);
    }

    public static final Creator<ParcelableLists> CREATOR = new Creator<ParcelableLists>() {
        @Override
        public ParcelableLists createFromParcel(Parcel in) {
            return new ParcelableLists(in);
        }

        @Override
        public ParcelableLists[] newArray(int size) {
            return new ParcelableLists[size];
        }
    };
}
