/*
 * Binds the card_profile_history_inner_main layout: inflate builds the view tree, and bind looks
 * up eight required children by ID and wraps them with the root in an immutable holder of public
 * final fields. The root must be a RelativeLayout and also fills the container field. A missing
 * child stops binding with a NullPointerException that names the first absent ID in lookup order.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jumpforward.feature.zentezo.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardProfileHistoryInnerBinding implements ViewBinding
{
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final ImageView historyActionIcon;

    @NonNull
    public final LinearLayout historyActionIconLayout;

    @NonNull
    public final TextView historyDate;

    @NonNull
    public final TextView historyDescriptionOne;

    @NonNull
    public final TextView historyDescriptionTwo;

    @NonNull
    public final ImageView historyIcon;

    @NonNull
    public final LinearLayout historyIconLayout;

    /**
     * Refers to the same RelativeLayout as root; bind fills it by casting rootView, not by an ID
     * lookup.
     */
    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final TextView historyTitle;

    /**
     * Private, so bind is the only way to build one. Parameters share types (four TextViews, two
     * ImageViews, two LinearLayouts, two RelativeLayouts), so swapping two of one type compiles
     * but wires fields to the wrong views.
     */
    private CardProfileHistoryInnerBinding(
            @NonNull RelativeLayout root,
            @NonNull ImageView historyActionIcon,
            @NonNull LinearLayout historyActionIconLayout,
            @NonNull TextView historyDate,
            @NonNull TextView historyDescriptionOne,
            @NonNull TextView historyDescriptionTwo,
            @NonNull ImageView historyIcon,
            @NonNull LinearLayout historyIconLayout,
            @NonNull RelativeLayout container,
            @NonNull TextView historyTitle)
    {
        this.root = root;
        this.historyActionIcon = historyActionIcon;
        this.historyActionIconLayout = historyActionIconLayout;
        this.historyDate = historyDate;
        this.historyDescriptionOne = historyDescriptionOne;
        this.historyDescriptionTwo = historyDescriptionTwo;
        this.historyIcon = historyIcon;
        this.historyIconLayout = historyIconLayout;
        this.container = container;
        this.historyTitle = historyTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot()
    {
        return root;
    }

    @NonNull
    public static CardProfileHistoryInnerBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardProfileHistoryInnerBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent)
    {
        // Inflating against the parent without attaching lets it build the root's LayoutParams
        // while the call still returns the layout's own root, which bind needs.
        View root = inflater.inflate(R.layout.card_profile_history_inner_main, parent, false);
        if (attachToParent)
        {
            // Reached only when attachToParent is true; a null parent here throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardProfileHistoryInnerBinding bind(@NonNull View rootView)
    {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // Every failed lookup breaks out of this labeled block past the return, and id still holds
        // the ID that failed, so the code after the block can name it.
        missingId:
        {
            id = R.id.history_action_icon;
            // findChildViewById searches beneath rootView; a view found under this ID but of
            // another class fails the implicit cast with ClassCastException rather than reaching
            // the null check.
            ImageView historyActionIcon = ViewBindings.findChildViewById(rootView, id);
            if (historyActionIcon == null)
            {
                break missingId;
            }

            id = R.id.history_action_icon_layout;
            LinearLayout historyActionIconLayout = ViewBindings.findChildViewById(rootView, id);
            if (historyActionIconLayout == null)
            {
                break missingId;
            }

            id = R.id.history_date;
            TextView historyDate = ViewBindings.findChildViewById(rootView, id);
            if (historyDate == null)
            {
                break missingId;
            }

            id = R.id.history_description_one;
            TextView historyDescriptionOne = ViewBindings.findChildViewById(rootView, id);
            if (historyDescriptionOne == null)
            {
                break missingId;
            }

            id = R.id.history_description_two;
            TextView historyDescriptionTwo = ViewBindings.findChildViewById(rootView, id);
            if (historyDescriptionTwo == null)
            {
                break missingId;
            }

            id = R.id.history_icon;
            ImageView historyIcon = ViewBindings.findChildViewById(rootView, id);
            if (historyIcon == null)
            {
                break missingId;
            }

            id = R.id.history_icon_layout;
            LinearLayout historyIconLayout = ViewBindings.findChildViewById(rootView, id);
            if (historyIconLayout == null)
            {
                break missingId;
            }

            // Taken from rootView instead of a lookup, so it can never be missing; the cast throws
            // ClassCastException if the layout's root is not a RelativeLayout.
            RelativeLayout container = (RelativeLayout) rootView;

            id = R.id.history_title;
            TextView historyTitle = ViewBindings.findChildViewById(rootView, id);
            if (historyTitle == null)
            {
                break missingId;
            }

            return new CardProfileHistoryInnerBinding(
                    (RelativeLayout) rootView,
                    historyActionIcon,
                    historyActionIconLayout,
                    historyDate,
                    historyDescriptionOne,
                    historyDescriptionTwo,
                    historyIcon,
                    historyIconLayout,
                    container,
                    historyTitle);
        }
        // Reached only via break. Example: if history_title is absent after the seven earlier
        // lookups succeed, id is R.id.history_title and the message ends with the app package
        // followed by :id/history_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
