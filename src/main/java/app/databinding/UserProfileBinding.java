/*
 * Holds typed references to the inflated user profile screen (layout activity_user_profile): its
 * root RelativeLayout, eleven children found by id, and a container field that is the root itself.
 * Children include the loading spinner, action, accept and ignore buttons, avatar, and text views
 * for email, gender, location, username and request info. inflate and inflateAndAttach inflate the
 * layout and end in bind. bind checks each id in order, casts the root partway through, and throws
 * NullPointerException naming the first absent id. The constructor's parameter order follows bind,
 * not the field declarations.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvivio.chat.R;
import com.pelvivio.chat.thirdparty.external.AvatarImageView;
import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;

import app.view.RootViewProvider;
import app.view.ViewFinder;

/**
 * A view binding for {@code activity_user_profile}.
 */
public final class UserProfileBinding implements RootViewProvider  {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final AvatarImageView avatar;

    /**
     * The same object as root, taken by casting rootView rather than by an id lookup.
     */
    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final TextView emailText;

    @NonNull
    public final TextView genderText;

    /**
     * Held as ProgressBarCircularIndeterminate from the material design views library, so the view
     * under loading_progress must be that type.
     */
    @NonNull
    public final ProgressBarCircularIndeterminate loadingProgress;

    @NonNull
    public final TextView locationText;

    /**
     * acceptButton and ignoreButton sit with requestInfo inside the views under profile_request_*
     * ids.
     */
    @NonNull
    public final Button acceptButton;

    @NonNull
    public final Button ignoreButton;

    @NonNull
    public final TextView requestInfo;

    /**
     * Resolved from profile_request_layout. Whether it contains the accept and ignore buttons
     * depends on the layout file, not on this binding.
     */
    @NonNull
    public final LinearLayout requestLayout;

    @NonNull
    public final TextView usernameText;

    /**
     * loadingProgress and container come before actionButton here, unlike the field order. Three
     * Button parameters and four TextView parameters share types, so a swapped argument compiles
     * silently; keep this order in step with bind.
     */
    private UserProfileBinding(@NonNull RelativeLayout root, @NonNull ProgressBarCircularIndeterminate loadingProgress,
            @NonNull RelativeLayout container, @NonNull Button actionButton,
            @NonNull AvatarImageView avatar, @NonNull TextView emailText,
            @NonNull TextView genderText, @NonNull TextView locationText, @NonNull Button acceptButton,
            @NonNull Button ignoreButton, @NonNull TextView requestInfo,
            @NonNull LinearLayout requestLayout, @NonNull TextView usernameText) {
        this.root = root;
        this.loadingProgress = loadingProgress;
        this.container = container;
        this.actionButton = actionButton;
        this.avatar = avatar;
        this.emailText = emailText;
        this.genderText = genderText;
        this.locationText = locationText;
        this.acceptButton = acceptButton;
        this.ignoreButton = ignoreButton;
        this.requestInfo = requestInfo;
        this.requestLayout = requestLayout;
        this.usernameText = usernameText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static UserProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static UserProfileBinding inflateAndAttach(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the profile root itself is returned and any parent only
        // supplies LayoutParams.
        View root = inflater.inflate(R.layout.activity_user_profile, parent, false);
        // The parent must be non-null when this branch runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserProfileBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id still in id.
        int id;
        // Lookups start with loading_progress and then follow the profile_* ids; the first miss
        // jumps to the throw with its id kept.
        missingId: {
            id = R.Ids.loading_progress;
            ProgressBarCircularIndeterminate loadingProgress = ViewFinder.findViewByIdRecursive(rootView, id);
            if (loadingProgress == null) {
                break missingId;
            }

            // This cast runs after only the spinner has been found, so a root that is not a
            // RelativeLayout throws ClassCastException before any of the remaining ids are
            // checked.
            RelativeLayout container = (RelativeLayout) rootView;

            id = R.Ids.profile_action_button;
            Button actionButton = ViewFinder.findViewByIdRecursive(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.Ids.profile_avatar;
            AvatarImageView avatar = ViewFinder.findViewByIdRecursive(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.Ids.profile_email_text_view;
            TextView emailText = ViewFinder.findViewByIdRecursive(rootView, id);
            if (emailText == null) {
                break missingId;
            }

            id = R.Ids.profile_gender_text_view;
            TextView genderText = ViewFinder.findViewByIdRecursive(rootView, id);
            if (genderText == null) {
                break missingId;
            }

            id = R.Ids.profile_location_text_view;
            TextView locationText = ViewFinder.findViewByIdRecursive(rootView, id);
            if (locationText == null) {
                break missingId;
            }

            // The accept and ignore buttons are both Buttons; each must come from its own id for
            // the fields to mean what their names say.
            id = R.Ids.profile_request_accept_button;
            Button acceptButton = ViewFinder.findViewByIdRecursive(rootView, id);
            if (acceptButton == null) {
                break missingId;
            }

            id = R.Ids.profile_request_ignore_button;
            Button ignoreButton = ViewFinder.findViewByIdRecursive(rootView, id);
            if (ignoreButton == null) {
                break missingId;
            }

            id = R.Ids.profile_request_info;
            TextView requestInfo = ViewFinder.findViewByIdRecursive(rootView, id);
            if (requestInfo == null) {
                break missingId;
            }

            id = R.Ids.profile_request_layout;
            LinearLayout requestLayout = ViewFinder.findViewByIdRecursive(rootView, id);
            if (requestLayout == null) {
                break missingId;
            }

            id = R.Ids.profile_username_text_view;
            TextView usernameText = ViewFinder.findViewByIdRecursive(rootView, id);
            if (usernameText == null) {
                break missingId;
            }

            // rootView is passed twice through root and container, which keeps the two fields
            // identical.
            return new UserProfileBinding((RelativeLayout) rootView, loadingProgress, container,
                    actionButton, avatar, emailText, genderText, locationText, acceptButton, ignoreButton, requestInfo, requestLayout, usernameText);
        }
        // Converts the failing id into its package:id/entry name; a missing username view, for
        // example, gives a message ending in id/profile_username_text_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
