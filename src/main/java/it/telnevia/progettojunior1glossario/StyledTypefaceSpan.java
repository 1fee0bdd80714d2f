/*
 * A text span that draws and measures with a given Typeface, faking any bold or italic that the
 * previous paint typeface had and the new one lacks.
 */
package it.telnevia.progettojunior1glossario;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class StyledTypefaceSpan extends TypefaceSpan {

    private final Typeface typeface;

    public StyledTypefaceSpan(String family, Typeface typeface) {
        super(family);
        this.typeface = typeface;
    }

    private static void applyTypeface(Paint paint, Typeface typeface) {
        Typeface oldTypeface = paint.getTypeface();
        // Keeps the style bits set in the old typeface but not the new one; Typeface.BOLD is 1 and
        // ITALIC is 2. Example: old 3 and new 1 leave 2, which gives skew only.
        int style = (oldTypeface != null ? oldTypeface.getStyle() : 0) & ~typeface.getStyle();
        if ((style & 1) != 0) {
            paint.setFakeBoldText(true);
        }
        if ((style & 2) != 0) {
            paint.setTextSkewX(-0.25f);
        }
        paint.setTypeface(typeface);
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        applyTypeface(textPaint, this.typeface);
    }

    @Override
    public void updateMeasureState(TextPaint textPaint) {
        applyTypeface(textPaint, this.typeface);
    }
}
