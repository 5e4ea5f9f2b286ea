/*
 * Holds typed references to the views of one inflated layout, looked up once so callers avoid
 * repeated searches. inflate creates the view tree and hands it to bind, which finds each required
 * child by id and passes them to the private constructor. A missing child ends in a
 * NullPointerException naming the absent id. The root LinearLayout is returned by getRoot and also
 * fills the container field.
 */
package app.recruiting.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import jumpforward.feature.ixlevex.R;
import jumpforward.feature.ixlevex.views.BoardPositionSpinnerView;

import app.view.RootViewProvider;
import app.view.ViewFinder;

/**
 * View binding for layout file 'activity_recruiting_board_detail.xml'.
 */
public final class IxleVexDetailBinding implements RootViewProvider {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final ViewPager boardViewPager;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final BoardPositionSpinnerView positionSpinner;

    @NonNull
    public final LinearLayout ixleVexDetail;

    private IxleVexDetailBinding(
            @NonNull LinearLayout rootLayout, @NonNull ViewPager boardViewPager,
            @NonNull LinearLayout container, @NonNull BoardPositionSpinnerView positionSpinner,
            @NonNull LinearLayout ixleVexDetail) {
        this.rootLayout = rootLayout;

        this.boardViewPager = boardViewPager;
        this.container = container;
        this.positionSpinner = positionSpinner;
        this.ixleVexDetail = ixleVexDetail;
    }

    @NonNull
    public static IxleVexDetailBinding bind(@NonNull View view) {
        int id;
        // Labeled block: every successful path returns inside it, so breaking out means the lookup
        // whose id is currently in id came back null, and that id is named in the exception.
        missingId: {
            id = R.id.board_view_pager;
            final ViewPager boardViewPager = ViewFinder.findViewByIdRecursive(view, id);
            if (boardViewPager != null) {
                // The root itself is the container, cast to LinearLayout; a root of any other type
                // fails here with ClassCastException.
                final LinearLayout container = (LinearLayout) view;

                id = R.id.position_spinner;
                final BoardPositionSpinnerView positionSpinner = ViewFinder.findViewByIdRecursive(view, id);
                if (positionSpinner != null) {
                    id = R.id.recruiting_board_detail;
                    final LinearLayout ixleVexDetail = ViewFinder.findViewByIdRecursive(view, id);

                    if (ixleVexDetail != null) {
                        return new IxleVexDetailBinding(container, boardViewPager, container, positionSpinner, ixleVexDetail);
                    }
                }
            }

            break missingId;
        }

        final String missingId = view.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    @NonNull
    public static IxleVexDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IxleVexDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false, so the parent only supplies layout parameters;
        // attaching is done by addView below, which needs a non-null parent.
        final View root = inflater.inflate(R.layout.activity_recruiting_board_detail, parent, false);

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
