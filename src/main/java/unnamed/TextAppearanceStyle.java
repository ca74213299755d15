/*
 * Reads a text appearance style into fields and applies it to a TextPaint: size, color, shadow,
 * letter spacing and a typeface. The typeface comes from a font resource when one is given and
 * loads; otherwise it comes from the family name or the family index, with the text style applied.
 * typefaceLoaded marks the font as settled, so getFont returns the stored typeface and fetchFont
 * reports it at once. updateDrawState is the entry point. Through applyFont it uses a font that
 * loads at once, or applies the fallback now and fetches the font asynchronously.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.TypedValue;

import androidx.core.provider.FontsContractCompat;

public final class TextAppearanceStyle {
    /**
     * Starts null. It is set by resolveTypeface, getFont or the fetch callback, each of which
     * applies textStyle to the result.
     */
    public Typeface typeface;
    public final String fontFamilyName;
    public final int fontFamilyIndex;
    public final int textStyle;
    public final boolean hasLetterSpacing;
    public final int fontId;
    public final float letterSpacing;
    public ColorStateList textColor;
    public float textSize;
    public final ColorStateList shadowColor;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;
    public boolean typefaceLoaded = false;

    public TextAppearanceStyle(Context context, int textAppearanceResId) {
        TypedArray typedArrayObtainStyledAttributes = context.obtainStyledAttributes(textAppearanceResId, MaterialStyleables.TEXT_APPEARANCE);
        this.textSize = typedArrayObtainStyledAttributes.getDimension(0, 0.0f);
        this.textColor = ColorResources.getColorStateList(context, typedArrayObtainStyledAttributes, 3);
        ColorResources.getColorStateList(context, typedArrayObtainStyledAttributes, 4);
        ColorResources.getColorStateList(context, typedArrayObtainStyledAttributes, 5);
        this.textStyle = typedArrayObtainStyledAttributes.getInt(2, 0);
        // Defaults to 1, which resolveTypeface maps to sans-serif.
        this.fontFamilyIndex = typedArrayObtainStyledAttributes.getInt(1, 1);
        // Index 12 is preferred when present; otherwise index 10 supplies both the font resource
        // id and the family name string.
        int resourceId = typedArrayObtainStyledAttributes.hasValue(12) ? 12 : 10;
        this.fontId = typedArrayObtainStyledAttributes.getResourceId(resourceId, 0);
        this.fontFamilyName = typedArrayObtainStyledAttributes.getString(resourceId);
        typedArrayObtainStyledAttributes.getBoolean(14, false);
        this.shadowColor = ColorResources.getColorStateList(context, typedArrayObtainStyledAttributes, 6);
        this.shadowDx = typedArrayObtainStyledAttributes.getFloat(7, 0.0f);
        this.shadowDy = typedArrayObtainStyledAttributes.getFloat(8, 0.0f);
        this.shadowRadius = typedArrayObtainStyledAttributes.getFloat(9, 0.0f);
        typedArrayObtainStyledAttributes.recycle();
        TypedArray typedArrayObtainStyledAttributes2 = context.obtainStyledAttributes(textAppearanceResId, MaterialStyleables.MATERIAL_TEXT_APPEARANCE);
        this.hasLetterSpacing = typedArrayObtainStyledAttributes2.hasValue(0);
        this.letterSpacing = typedArrayObtainStyledAttributes2.getFloat(0, 0.0f);
        typedArrayObtainStyledAttributes2.recycle();
    }

    public final void resolveTypeface() {
        Typeface typeface;
        Typeface current = this.typeface;
        int style = this.textStyle;
        // A typeface already set, such as a loaded font, is kept. The family name is tried next,
        // and the family index only if the typeface is still null.
        if (current == null) {
            String familyName = this.fontFamilyName;
            if (familyName != null) {
                this.typeface = Typeface.create(familyName, style);
            }
        }
        if (this.typeface == null) {
            int familyIndex = this.fontFamilyIndex;
            // Example: index 2 gives SERIF, 3 MONOSPACE, 1 SANS_SERIF and any other value DEFAULT.
            // The chosen family is then recreated with textStyle.
            if (familyIndex != 1) {
                if (familyIndex != 2) {
                    if (familyIndex != 3) {
                        typeface = Typeface.DEFAULT;
                    } else {
                        typeface = Typeface.MONOSPACE;
                    }
                    this.typeface = typeface;
                } else {
                    this.typeface = Typeface.SERIF;
                }
            } else {
                this.typeface = Typeface.SANS_SERIF;
            }
            this.typeface = Typeface.create(this.typeface, style);
        }
    }

    public final Typeface getFont(Context context) {
        if (this.typefaceLoaded) {
            return this.typeface;
        }
        // A restricted context skips the resource load and a thrown exception is swallowed, so
        // either case ends in resolveTypeface's fallback. A null font also leaves the field for
        // the fallback to fill.
        if (!context.isRestricted()) {
            try {
                Typeface loaded = FontResources.getFont(context, this.fontId);
                this.typeface = loaded;
                if (loaded != null) {
                    this.typeface = Typeface.create(loaded, this.textStyle);
                }
            } catch (Exception unused) {
            }
        }
        resolveTypeface();
        // Set even when loading failed, so later calls return the fallback without retrying.
        this.typefaceLoaded = true;
        return this.typeface;
    }

    public final void fetchFont(Context context, TypefaceCallbackAdapter callbackAdapter) {
        if (isFontCached(context)) {
            getFont(context);
        } else {
            resolveTypeface();
        }
        int fontId = this.fontId;
        // A fontId of 0 means there is no font resource. The fallback resolved above is then
        // reported at once with true as the second argument, as it is when the font was already
        // settled.
        if (fontId == 0) {
            this.typefaceLoaded = true;
        }
        if (this.typefaceLoaded) {
            callbackAdapter.onFontRetrieved(this.typeface, true);
            return;
        }
        try {
            FontResources.FontCallback callback = new FontResources.FontCallback() {
                @Override // FontResources.FontCallback
                public final void onFontRetrievalFailed(int reason) {
                    TextAppearanceStyle.this.typefaceLoaded = true;
                    callbackAdapter.onFontRetrievalFailed(reason);
                }

                @Override // FontResources.FontCallback
                public final void onFontRetrieved(Typeface typeface) {
                    TextAppearanceStyle textAppearanceStyle = TextAppearanceStyle.this;
                    textAppearanceStyle.typeface = Typeface.create(typeface, textAppearanceStyle.textStyle);
                    textAppearanceStyle.typefaceLoaded = true;
                    callbackAdapter.onFontRetrieved(textAppearanceStyle.typeface, false);
                }
            };
            ThreadLocal<TypedValue> threadLocal = FontResources.tempTypedValue;
            if (context.isRestricted()) {
                // A restricted context cannot load resources, so a security violation is reported
                // through the callback instead.
                callback.callbackFailAsync(FontsContractCompat.FontRequestCallback.FAIL_REASON_SECURITY_VIOLATION);
            } else {
                FontResources.loadFont(context, fontId, new TypedValue(), 0, callback, false, false);
            }
        } catch (Resources.NotFoundException unused) {
            // Both failure paths mark the style as loaded, so later calls keep the fallback rather
            // than retrying. A missing resource reports FONT_NOT_FOUND, anything else FONT_LOAD_ERROR.
            this.typefaceLoaded = true;
            callbackAdapter.onFontRetrievalFailed(FontsContractCompat.FontRequestCallback.FAIL_REASON_FONT_NOT_FOUND);
        } catch (Exception unused2) {
            this.typefaceLoaded = true;
            callbackAdapter.onFontRetrievalFailed(FontsContractCompat.FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR);
        }
    }

    public final boolean isFontCached(Context context) {
        Typeface typeface;
        // True only when fontId is non-zero, the context is not restricted and the synchronous
        // loadFont call, given no callback, returns a typeface. No field is set here.
        int fontId = this.fontId;
        if (fontId != 0) {
            ThreadLocal<TypedValue> threadLocal = FontResources.tempTypedValue;
            if (!context.isRestricted()) {
                typeface = FontResources.loadFont(context, fontId, new TypedValue(), 0, null, false, true);
                return typeface != null;
            }
        }
        typeface = null;
        return typeface != null;
    }

    public final void updateDrawState(Context context, TextPaint textPaint, TypefaceCallbackAdapter typefaceCallbackAdapter) {
        applyFont(context, textPaint, typefaceCallbackAdapter);
        ColorStateList colorStateList = this.textColor;
        // Without a text color the paint uses opaque black.
        textPaint.setColor(colorStateList != null ? colorStateList.getColorForState(textPaint.drawableState, colorStateList.getDefaultColor()) : Color.BLACK);
        ColorStateList colorStateList2 = this.shadowColor;
        // A missing shadow color passes 0, which as an ARGB value is fully transparent.
        textPaint.setShadowLayer(this.shadowRadius, this.shadowDx, this.shadowDy, colorStateList2 != null ? colorStateList2.getColorForState(textPaint.drawableState, colorStateList2.getDefaultColor()) : 0);
    }

    public final void applyFont(Context context, TextPaint textPaint, TypefaceCallbackAdapter typefaceCallbackAdapter) {
        // A font available at once is applied through getFont. Otherwise the fallback is applied
        // now, and fetchFont gets a DrawStateFontCallback holding this style, the context, the
        // paint and the adapter.
        if (isFontCached(context)) {
            applyTypeface(context, textPaint, getFont(context));
        } else {
            resolveTypeface();
            applyTypeface(context, textPaint, this.typeface);
            fetchFont(context, new DrawStateFontCallback(this, context, textPaint, typefaceCallbackAdapter));
        }
    }

    public final void applyTypeface(Context context, TextPaint textPaint, Typeface typeface) {
        // A null result from TypefaceAdjuster keeps the typeface passed in.
        Typeface adjusted = TypefaceAdjuster.adjust(context.getResources().getConfiguration(), typeface);
        if (adjusted != null) {
            typeface = adjusted;
        }
        textPaint.setTypeface(typeface);
        // Style bits that textStyle asks for but the typeface lacks are faked. Example: textStyle
        // BOLD_ITALIC (3) on a typeface whose style is BOLD (1) gives ~1 & 3 = 2. Only italic is
        // then faked, with a -0.25 skew, and fake bold stays off.
        int fakeStyle = (~typeface.getStyle()) & this.textStyle;
        textPaint.setFakeBoldText((fakeStyle & Typeface.BOLD) != 0);
        textPaint.setTextSkewX((fakeStyle & Typeface.ITALIC) != 0 ? -0.25f : 0.0f);
        textPaint.setTextSize(this.textSize);
        // Letter spacing is written only when the material text appearance defined it; otherwise
        // the paint keeps its current spacing.
        if (this.hasLetterSpacing) {
            textPaint.setLetterSpacing(this.letterSpacing);
        }
    }
}
