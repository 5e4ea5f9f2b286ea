/*
 * Holds typed references to a text view and an icon container inside the empty_card_view layout,
 * whose root is a RelativeLayout. Both inflation methods pass their result to bind. bind finds the
 * two children by id in a fixed order and builds an immutable holder. If a child is absent, it
 * throws a NullPointerException naming the first id it could not find.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jumpforward.foundation.resources.R;
import jumpforward.foundation.resources.R.IdRes;

public final class EmptyCardViewBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final TextView customizeText;

    @NonNull
    public final LinearLayout emptyCardIcon;

    private EmptyCardViewBinding(@NonNull RelativeLayout root, @NonNull TextView customizeText,
                                 @NonNull LinearLayout emptyCardIcon) {
        this.root = root;
        this.customizeText = customizeText;
        this.emptyCardIcon = emptyCardIcon;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static EmptyCardViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static EmptyCardViewBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root layout params without attaching
        // it. Attaching happens on the next lines only when attachToParent is true, which then
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.empty_card_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmptyCardViewBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported below.
        int id;
        missingId: {
            // customize_text is checked before empty_card_icon, so when both are absent the error
            // reports customize_text.
            id = IdRes.customize_text;
            TextView customizeText = ViewBindings.findChildViewById(rootView, id);
            if (customizeText == null) {
                break missingId;
            }

            id = IdRes.empty_card_icon;
            LinearLayout emptyCardIcon = ViewBindings.findChildViewById(rootView, id);
            if (emptyCardIcon == null) {
                break missingId;
            }

            // Here the root must be a RelativeLayout. Any other root type throws a
            // ClassCastException, and only after both lookups have passed.
            return new EmptyCardViewBinding((RelativeLayout) rootView, customizeText, emptyCardIcon);
        }
        // For example, if customize_text is found but empty_card_icon is not, id holds
        // IdRes.empty_card_icon, and its full resource name is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
