/*
 * Watches an auto-complete field and fires a callback when the typed text equals one of the
 * suggestions, ignoring case and surrounding spaces. Only the after-change hook does anything.
 */
package jumpforward.feature.tortarex.ui.tabs.compliance

import android.text.Editable
import android.text.TextWatcher
import android.widget.AutoCompleteTextView
import java.util.Locale

internal class SuggestionTextWatcher(
    private val view: AutoCompleteTextView,
    private val suggestions: List<String>,
    private val onSuggestionMatched: (String) -> Unit,
) : TextWatcher {
    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int,
    ) {
        // No-op
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int,
    ) {
        // No-op
    }

    override fun afterTextChanged(s: Editable?) {
        // The view's own text is read and trimmed, so "  spain " matches the suggestion "Spain".
        // The callback receives the suggestion's spelling, not the typed one.
        val enteredText = view.text.toString().trim()
        // If several suggestions differ only in case, the first one in the list wins.
        val matchedSuggestion =
            suggestions.firstOrNull { suggestion ->
                suggestion.lowercase(Locale.ROOT) == enteredText.lowercase(Locale.ROOT)
            }
        if (matchedSuggestion != null) {
            onSuggestionMatched(matchedSuggestion)
        }
    }
}
