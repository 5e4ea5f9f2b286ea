/*
 * Holds the search intent action name and the extra key that carries its query string.
 */
package rb;

import androidx.annotation.NonNull;

public class SearchActions {
    private SearchActions() {}

    @NonNull
    public static final String SEARCH_ACTION =
            "com.google.android.gms.actions.SEARCH_ACTION";

    @NonNull
    public static final String QUERY =
            "query";

}
