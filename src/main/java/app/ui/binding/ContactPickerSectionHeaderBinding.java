/*
 * Gives typed access to the views of the contact picker section header: a LinearLayout root and
 * two TextViews for title and subtitle. The private constructor is called only from bind, which
 * the inflate overloads call after building the view tree. bind looks each child up by ID and
 * throws when one is absent.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.view.RootViewProvider;
import app.view.ViewFinder;
import jumpforward.feature.tortarex.R;
import jumpforward.feature.tortarex.R.ViewIds;

/**
 * A view binding class for the "contact_picker_section_header" XML layout file.
 */
public final class ContactPickerSectionHeaderBinding implements RootViewProvider {

    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView sectionSubTitle;
    @NonNull
    public final TextView sectionTitle;

    private ContactPickerSectionHeaderBinding(
            @NonNull final LinearLayout rootView,
            @NonNull final TextView sectionSubTitle,
            @NonNull final TextView sectionTitle
    ) {
        this.rootView = rootView;
        this.sectionSubTitle = sectionSubTitle;
        this.sectionTitle = sectionTitle;
    }

    public static @NonNull
    ContactPickerSectionHeaderBinding bind(@NonNull final View view) {
        // id is reassigned before each lookup, so after a failed lookup it still holds the ID that
        // was not found. For example, if the subtitle is found but the title is not, the thrown
        // message names section_title.
        int id;
        id = ViewIds.section_sub_title;
        final TextView sectionSubTitle;
        sectionSubTitle = ViewFinder.findViewByIdRecursive(view, id);
        if (sectionSubTitle != null) {
            id = ViewIds.section_title;
            final TextView sectionTitle;
            sectionTitle = ViewFinder.findViewByIdRecursive(view, id);
            if (sectionTitle != null) {
                // The cast assumes the given view is itself the LinearLayout root; any other type
                // throws ClassCastException here.
                return new ContactPickerSectionHeaderBinding(
                        (LinearLayout) view,
                        sectionSubTitle,
                        sectionTitle
                );
            }
        }
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    public static @NonNull
    ContactPickerSectionHeaderBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull
    ContactPickerSectionHeaderBinding inflate(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent,
            final boolean attachToParent
    ) {
        final int layout = R.layout.contact_picker_section_header;
        // Inflating with attachToRoot false returns the layout's own root rather than the parent.
        // The parent, when given, still supplies layout parameters, and attaching is done below.
        final View view = inflater.inflate(layout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    public @NonNull
    LinearLayout getRoot() {
        return rootView;
    }
}
