/*
 * Builds a styled copy of a display string in which every case-insensitive occurrence of a search
 * term is bolded and colored with the given color resource; an empty term returns the string
 * unstyled.
 */
package com.pelvivio.chat.views.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

public class StringUtil {

    public static Spannable getHighlightedString(Context activity, String searchFor, String text, final int style) {

        final Spannable spannableString = new SpannableString(searchFor);
        // an empty search term would match at the same position forever
        if (text.isEmpty()) {
            return spannableString;
        }
        int startPos = searchFor.toLowerCase().indexOf(text.toLowerCase());

        while (startPos >= 0) {
            int endPos = startPos + text.length();

            spannableString.setSpan(new ForegroundColorSpan(activity.getResources().getColor(style, null)), startPos, endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), startPos, endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The search resumes at endPos, so matches never overlap: for "Banana" and "an" the
            // spans cover 1 to 3 and 3 to 5, and then indexOf returns -1 and the loop ends.
            startPos = searchFor.toLowerCase().indexOf(text.toLowerCase(), endPos);
        }

        return spannableString;
    }
}
