/*
 * Binds a layout whose LinearLayout root contains two required LinearLayout rows, firstRow and
 * secondRow. inflate builds the view tree and hands it to bind, which finds the rows by id in that
 * order and passes them with the root to the private constructor. A missing row makes bind throw a
 * NullPointerException naming it.
 */
package app.recruiting.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import jumpforward.feature.ixlevex.R;

import app.view.RootViewProvider;
import app.view.ViewFinder;

/**
 * View binding for layout file 'athlete_card_header_title_view.xml'.
 */
public final class JalneTixHeaderTitleBinding implements RootViewProvider {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final LinearLayout firstRow;

    @NonNull
    public final LinearLayout secondRow;

    private JalneTixHeaderTitleBinding(@NonNull LinearLayout rootLayout,
            @NonNull LinearLayout firstRow, @NonNull LinearLayout secondRow) {
        this.rootLayout = rootLayout;

        this.firstRow = firstRow;
        this.secondRow = secondRow;
    }

    @NonNull
    public static JalneTixHeaderTitleBinding bind(@NonNull View view) {
        int id;
        // id is reassigned before each lookup, so on failure it names the row that was missing; if
        // both are absent only first_row is reported, since the second lookup never runs.
        missingId: {
            id = R.id.first_row;
            final LinearLayout firstRow = ViewFinder.findViewByIdRecursive(view, id);
            if (firstRow != null) {
                id = R.id.second_row;
                final LinearLayout secondRow = ViewFinder.findViewByIdRecursive(view, id);

                if (secondRow != null) {
                    // The root is cast to LinearLayout only after both rows are found.
                    return new JalneTixHeaderTitleBinding((LinearLayout) view, firstRow, secondRow);
                }
            }

            break missingId;
        }

        final String missingId = view.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    @NonNull
    public static JalneTixHeaderTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static JalneTixHeaderTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        final View root = inflater.inflate(R.layout.athlete_card_header_title_view, parent, false);

        // parent must be non-null when attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
