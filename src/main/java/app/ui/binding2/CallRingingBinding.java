/*
 * Gives typed access to the views of the ringing-call layout: a rounded image and its container, a
 * logo, a shimmering description line, and text views for name, grad year, high school, location
 * and rating. Either inflate overload builds the layout and hands its root to bind. bind checks
 * each view in a fixed order and throws a NullPointerException naming the first one it cannot
 * find. The root is reachable twice, through getRoot and through the public rootLayout field, and
 * both refer to the same RelativeLayout.
 */
package app.ui.binding2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.view.RootViewProvider;
import app.view.ViewFinder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.romainpiel.shimmer.ShimmerTextView;

import jumpforward.feature.zentezo.R;
import jumpforward.feature.zentezo.R.ViewId;

import me.grantland.widget.AutofitTextView;

public final class CallRingingBinding implements RootViewProvider
{
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RoundedImageView ringingImage;

    @NonNull
    public final LinearLayout ringingImageLayout;

    /**
     * Holds the same object as rootView, because bind passes the cast root for both constructor
     * arguments; a change made through either reference affects one view.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final ImageView ringingLogo;

    @NonNull
    public final ShimmerTextView actionDescription;

    @NonNull
    public final TextView gradYear;

    @NonNull
    public final TextView highSchool;

    @NonNull
    public final TextView location;

    @NonNull
    public final AutofitTextView name;

    @NonNull
    public final TextView rating;

    /**
     * Only bind calls this constructor, and it passes the same object for rootView and rootLayout.
     */
    private CallRingingBinding(@NonNull RelativeLayout rootView,
                               @NonNull RoundedImageView ringingImage,
                               @NonNull LinearLayout ringingImageLayout,
                               @NonNull RelativeLayout rootLayout,
                               @NonNull ImageView ringingLogo,
                               @NonNull ShimmerTextView actionDescription,
                               @NonNull TextView gradYear,
                               @NonNull TextView highSchool,
                               @NonNull TextView location,
                               @NonNull AutofitTextView name,
                               @NonNull TextView rating) {
        this.rootView = rootView;
        this.ringingImage = ringingImage;
        this.ringingImageLayout = ringingImageLayout;
        this.rootLayout = rootLayout;
        this.ringingLogo = ringingLogo;
        this.actionDescription = actionDescription;
        this.gradYear = gradYear;
        this.highSchool = highSchool;
        this.location = location;
        this.name = name;
        this.rating = rating;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CallRingingBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CallRingingBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given to the inflater only so it can supply layout params. Attachment
        // happens through the explicit addView, which throws NullPointerException if
        // attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.activity_call_ringing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CallRingingBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a failed lookup can report it.
        int id;
        // The order of the steps below decides which id the error names. If the logo and the
        // rating view are both missing, the block breaks at call_ringing_logo and the message
        // names that resource.
        missingId: {
            id = ViewId.call_ringing_image;
            RoundedImageView ringingImage = ViewFinder.findViewByIdRecursive(rootView, id);
            if (ringingImage == null) {
                break missingId;
            }

            id = ViewId.call_ringing_image_layout;
            LinearLayout ringingImageLayout = ViewFinder.findViewByIdRecursive(rootView, id);
            if (ringingImageLayout == null) {
                break missingId;
            }

            // The root is not looked up by id; it stands in as rootLayout. Because this cast comes
            // after the two image lookups, a missing image or image container is reported before a
            // root that is not a RelativeLayout fails with ClassCastException.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            id = ViewId.call_ringing_logo;
            ImageView ringingLogo = ViewFinder.findViewByIdRecursive(rootView, id);
            if (ringingLogo == null) {
                break missingId;
            }

            id = ViewId.callringing_action_description;
            ShimmerTextView actionDescription = ViewFinder.findViewByIdRecursive(rootView, id);
            if (actionDescription == null) {
                break missingId;
            }

            id = ViewId.callringing_grad_year;
            TextView gradYear = ViewFinder.findViewByIdRecursive(rootView, id);
            if (gradYear == null) {
                break missingId;
            }

            id = ViewId.callringing_highschool;
            TextView highSchool = ViewFinder.findViewByIdRecursive(rootView, id);
            if (highSchool == null) {
                break missingId;
            }

            id = ViewId.callringing_location;
            TextView location = ViewFinder.findViewByIdRecursive(rootView, id);
            if (location == null) {
                break missingId;
            }

            id = ViewId.callringing_name;
            // The found view is cast to AutofitTextView at this assignment, so a view with this id
            // but of another class throws ClassCastException rather than breaking to the
            // missing-view report.
            AutofitTextView name = ViewFinder.findViewByIdRecursive(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = ViewId.callringing_rating;
            TextView rating = ViewFinder.findViewByIdRecursive(rootView, id);
            if (rating == null) {
                break missingId;
            }

            // rootLayout fills both the rootView and rootLayout arguments, which is why getRoot
            // and the public field return one object.
            return new CallRingingBinding(rootLayout, ringingImage, ringingImageLayout,
                    rootLayout, ringingLogo, actionDescription, gradYear, highSchool, location,
                    name, rating);
        }
        // Reached only through a break, with id still set to the view whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
