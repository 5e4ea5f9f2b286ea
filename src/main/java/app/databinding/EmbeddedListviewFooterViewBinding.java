/*
 * Holds typed references to an inflated list footer: its root LinearLayout, a footer image and a
 * footer text. bind resolves the image and text by id, and reuses the root itself as the container
 * field rather than looking it up. inflate and inflateAndAttach both inflate the layout and end in
 * bind.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvivio.chat.R;

import app.view.RootViewProvider;
import app.view.ViewFinder;

/**
 * A view binding for {@code embedded_listview_footer_view}.
 */
public final class EmbeddedListviewFooterViewBinding implements RootViewProvider  {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView footerImage;

    /**
     * The same object as root, taken by casting rootView rather than by an id lookup.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView footerText;

    /**
     * Only bind calls this. Root and container are passed the same LinearLayout.
     */
    private EmbeddedListviewFooterViewBinding(@NonNull LinearLayout root,
            @NonNull ImageView footerImage, @NonNull LinearLayout container,
            @NonNull TextView footerText) {
        this.root = root;
        this.footerImage = footerImage;
        this.container = container;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static EmbeddedListviewFooterViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static EmbeddedListviewFooterViewBinding inflateAndAttach(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes LayoutParams here; attaching happens separately below and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.embedded_listview_footer_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmbeddedListviewFooterViewBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id still in id.
        int id;
        // A missing child breaks to the shared throw with its id still in id, and the image is
        // checked before the text.
        missingId: {
            id = R.Ids.members_list_view_footer_image_view;
            ImageView footerImage = ViewFinder.findViewByIdRecursive(rootView, id);
            if (footerImage == null) {
                break missingId;
            }

            // The cast runs between the two lookups. A root that is not a LinearLayout throws
            // ClassCastException as soon as the image is found, even if the text view is also
            // missing.
            LinearLayout container = (LinearLayout) rootView;

            id = R.Ids.members_list_view_footer_text_view;
            TextView footerText = ViewFinder.findViewByIdRecursive(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // Passing rootView twice keeps root and container identical.
            return new EmbeddedListviewFooterViewBinding((LinearLayout) rootView, footerImage,
                    container, footerText);
        }
        // The message gives the resource name of the id that failed, for example one ending in
        // id/members_list_view_footer_text_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
