/*
 * Forwards font-load results to the worker held by the owning FontRequestHolder. A retrieved
 * typeface is offered to the worker, and a failure offers the typeface given at construction
 * instead. The worker refreshes only when updateTypeface returns true, and setting ignoreChanges
 * makes both callbacks do nothing.
 */
package unnamed;

import android.graphics.Typeface;

public final class TypefaceCallbackHandler extends TypefaceCallbackAdapter
{
    public boolean ignoreChanges;
    public final Typeface typeface;
    public final TypefaceOwner owner;

    public TypefaceCallbackHandler(FontRequestHolder typefaceOwner, Typeface cachedTypeface) {
        super(0);
        this.typeface = cachedTypeface;
        owner = typefaceOwner;
    }

    @Override
    public final void onFontFailed(int errorCode) {
        if (!ignoreChanges) {
            // The owner must be a FontRequestHolder, or this cast throws.
            FontRequestHolder holder = (FontRequestHolder) owner;
            FontRequestWorker worker = holder.worker;
            if (worker.updateTypeface(typeface)) {
                worker.refresh(false);
            }
        }
    }

    @Override
    public final void onFontRetrieved(Typeface newTypeface, boolean testing) {
        if (!ignoreChanges) {
            FontRequestHolder holder = (FontRequestHolder) owner;
            FontRequestWorker worker = holder.worker;
            if (worker.updateTypeface(newTypeface)) {
                worker.refresh(false);
            }
        }
    }

    public interface TypefaceOwner {
    }
}
