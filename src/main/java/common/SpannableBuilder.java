/*
 * Builds styled text in chained calls. getSS on the shared instance makes a builder over a fresh
 * SpannableString, the span methods mark ranges on it, and the TextView methods apply the result.
 */
package common;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

/**
 * Builds a SpannableString in chained calls and puts it on a TextView.
 */
public final class SpannableBuilder {
    /**
     * The shared instance wraps no text, so a span method called on it directly throws
     * NullPointerException.
     */
    private static final SpannableBuilder instance = new SpannableBuilder(null);
    private final SpannableString spannable;

    private SpannableBuilder(SpannableString spannable) {
        this.spannable = spannable;
    }

    public static SpannableBuilder getInstance() {
        return instance;
    }

    /**
     * A new builder over the given text.
     */
    public SpannableBuilder getSS(String text) {
        return new SpannableBuilder(new SpannableString(text));
    }

    /**
     * style is a Typeface style number such as Typeface.NORMAL (0) or Typeface.BOLD (1).
     */
    public SpannableBuilder addStyleSpan(int style, int start, int end) {
        return addStyleSpan(new StyleSpan(style), start, end);
    }

    public SpannableBuilder addStyleSpan(Object span, int start, int end) {
        // Offsets are character positions, start included and end excluded;
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span.
        spannable.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableBuilder addForegroundColorSpan(int color, int start, int end) {
        return addStyleSpan(new ForegroundColorSpan(color), start, end);
    }

    public SpannableBuilder setMovementMethod(TextView textView) {
        // LinkMovementMethod lets clickable spans in the text react to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        return this;
    }

    public SpannableBuilder setSpannableString(TextView textView) {
        textView.setText(spannable, TextView.BufferType.SPANNABLE);
        return this;
    }
}
