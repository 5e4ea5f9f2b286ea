package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.foundation.resources.R;
import jumpforward.foundation.resources.widget.filter.DateFilterView;

/**
 * A view binding class for the layout file {@code R.layout.filter_view_date_range}
 *
 * @see ViewBinding
 */
public final class FilterDateRangeBinding implements ViewBinding {

    private @NonNull final LinearLayout rootLayout;

    public final @NonNull DateFilterView dateFrom;

    public final @NonNull DateFilterView dateTo;

    private FilterDateRangeBinding(
        final @NonNull LinearLayout rootLayout,
        final @NonNull DateFilterView dateFrom,
        final @NonNull DateFilterView dateTo
    ) {
        this.rootLayout = rootLayout;
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
    }

    @Override
    public @NonNull LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * Both date views are required. They are looked up from first, then to, and the first one
     * absent stops the search and is the only id reported.
     */
    public static @NonNull FilterDateRangeBinding bind(final @NonNull View rootLayout) {
        int id;
        missingId: {
            id = R.id.edit_item_date_from;
            final DateFilterView dateFrom = ViewBindings.findChildViewById(rootLayout, id);
            if (dateFrom == null) break missingId;

            id = R.id.edit_item_date_to;
            final DateFilterView dateTo = ViewBindings.findChildViewById(rootLayout, id);
            if (dateTo == null) break missingId;

            // The root is cast only after both children are found, so a wrong root type shows up
            // as ClassCastException rather than as the missing-view message.
            return new FilterDateRangeBinding(
                (LinearLayout) rootLayout,
                dateFrom,
                dateTo
            );
        }

        // id holds the id of the lookup that returned null, and getResourceName turns it into a
        // readable name for the message.
        final String resourceName = rootLayout.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates a new instance of {@link FilterDateRangeBinding} to host, and optionally binds it to, the View hierarchy parsed
     * from the layout file {@code R.layout.filter_view_date_range}
     *
     * @see FilterDateRangeBinding#inflateWithParent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
     */
    public static @NonNull FilterDateRangeBinding inflate(final @NonNull LayoutInflater layoutInflater) {
        return inflateWithParent(layoutInflater, null, false);
    }

    /**
     * Inflates a new instance of {@link FilterDateRangeBinding} to host, and optionally binds it to, the View hierarchy parsed
     * from the layout file {@code R.layout.filter_view_date_range}
     *
     * @param layoutInflater  The device's {@link LayoutInflater LayoutInflater} that parses the XML.
     * @param parent  The {@link ViewGroup ViewGroup} that will become the parent of the inflated Views' RootLayout if {@code attachToParent} is true.
     * @param attachToParent  {@code true} if the inflated Views should be attached to the {@code parent}.
     */
    public static @NonNull FilterDateRangeBinding inflateWithParent(final @NonNull LayoutInflater layoutInflater, final @Nullable ViewGroup parent, final boolean attachToParent) {
        // The layout is inflated unattached, so the parent only provides layout params. The root
        // is added afterwards on request and then bound, and the parent must be non-null when
        // attachToParent is true.
        final View root = layoutInflater.inflate(R.layout.filter_view_date_range, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
