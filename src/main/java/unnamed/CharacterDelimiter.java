/*
 * Splits a range of editable text into token ranges that end at any character in a set of
 * delimiters, and appends a fixed suffix to text. The delimiters and the suffix are written to a
 * Parcel, and CREATOR reads them back in the same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public final class CharacterDelimiter implements Tokenizer {
    public final ArrayList<Character> delimiters;

    public CharacterDelimiter(String suffix, List<Character> delims) {
        delimiters = new ArrayList<>(delims);
        this.suffix = suffix;
    }

    @Override
    public final ArrayList tokenize(Editable text, int start, int end) {
        final ArrayList<TokenRange> ranges = new ArrayList<>();
        if (start == end) {
            return ranges;
        }

        int tokenStart = start;
        char nextChar;
        for (int i = start; i < end; i++) {
            nextChar = text.charAt(i);
            if(tokenStart == i && Character.isWhitespace(nextChar)) {
                tokenStart = i + 1;
            }
            if (delimiters.contains(nextChar) || i == end - 1) {
                if (i > tokenStart
                        || (i == tokenStart && !delimiters.contains(nextChar))) {
                    ranges.add(new TokenRange(tokenStart, i + 1));
                }
                tokenStart = i + 1;
            }
        }
        return ranges;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final CharSequence appendSuffix(String source) {
        String text = source + this.suffix;
        if ((Object) source instanceof Spanned) {
            SpannableString spannable = new SpannableString(text);
            TextUtils.copySpansFrom((Spanned) (Object) source, 0, source.length(), Object.class, spannable, 0);
            return spannable;
        }
        return text;
    }

    @Override
    public final boolean containsDelimiter(CharSequence sequence) {
        for (int i = 0; i < sequence.length(); i++) {
            if(delimiters.contains(sequence.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // CREATOR must read in this same order: the delimiter list first, then the suffix.
        parcel.writeList(delimiters);
        parcel.writeString(this.suffix);
    }

    public final String suffix;
    public static final Parcelable.Creator<CharacterDelimiter> CREATOR = new Parcelable.Creator() {

        @Override
        public final Object createFromParcel(Parcel parcel) {
            ArrayList list = parcel.readArrayList(Character.class.getClassLoader());
            String suffix = parcel.readString();
            return new CharacterDelimiter(suffix, list);
        }

        @Override
        public final Object[] newArray(int size) {
            return new CharacterDelimiter[size];
        }
    };
}
