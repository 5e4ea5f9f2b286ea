package app.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

public class SearchHighlighter {
    /**
     * targetColor is a color resource id resolved through the resources, not an ARGB value.
     */
    public static Spannable highlight(Context context, String text, String word, int targetColor) {
        Spannable spannable = new SpannableString(text);
        // An empty word would match at the same index forever.
        if (word.isEmpty()) {
            return spannable;
        }

        int next, lastIndex = 0;
        // Matching ignores case; the spans are set on the original text.
        while ((next = text.toLowerCase().indexOf(word.toLowerCase(), lastIndex)) >= 0) {
            int end = next + word.length();
            spannable.setSpan(
                    new ForegroundColorSpan(context.getResources().getColor(targetColor, null)),
                    next,  // Start of main range
                    end,  // End of main range
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannable.setSpan(
                    new StyleSpan(Typeface.BOLD), // Span to add
                    next,  // Start of main range
                    end,  // End of main range
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Searching resumes after the match, so matches never overlap: "aa" in "aaa" marks
            // only the first two letters.
            lastIndex = end;
        }
        return spannable;
    }

}
