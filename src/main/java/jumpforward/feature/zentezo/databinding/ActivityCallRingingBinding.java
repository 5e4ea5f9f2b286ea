/*
 * View binding for a layout whose RelativeLayout root holds a rounded image, its container, a
 * logo, a shimmer description text, several text views and an auto-fitting name text. inflate
 * produces a detached tree and optionally adds it to a parent. bind then resolves each child by id
 * in a fixed order and returns a holder whose fields are final. The root also serves as one of the
 * bound views, and a missing child stops binding with a NullPointerException that names its id.
 */
package jumpforward.feature.zentezo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.romainpiel.shimmer.ShimmerTextView;

import jumpforward.feature.zentezo.R;

import me.grantland.widget.AutofitTextView;

public final class ActivityCallRingingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView callRingingImage;

  @NonNull
  public final LinearLayout callRingingImageLayout;

  /**
   * Holds the same object as rootView, not a separate child.
   */
  @NonNull
  public final RelativeLayout callRingingLayout;

  @NonNull
  public final ImageView callRingingLogo;

  @NonNull
  public final ShimmerTextView callringingActionDescription;

  @NonNull
  public final TextView callringingGradYear;

  @NonNull
  public final TextView callringingHighschool;

  @NonNull
  public final TextView callringingLocation;

  @NonNull
  public final AutofitTextView callringingName;

  @NonNull
  public final TextView callringingRating;

  private ActivityCallRingingBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView callRingingImage,
      @NonNull LinearLayout callRingingImageLayout, @NonNull RelativeLayout callRingingLayout,
      @NonNull ImageView callRingingLogo, @NonNull ShimmerTextView callringingActionDescription,
      @NonNull TextView callringingGradYear, @NonNull TextView callringingHighschool,
      @NonNull TextView callringingLocation, @NonNull AutofitTextView callringingName,
      @NonNull TextView callringingRating) {
    this.rootView = rootView;
    this.callRingingImage = callRingingImage;
    this.callRingingImageLayout = callRingingImageLayout;
    this.callRingingLayout = callRingingLayout;
    this.callRingingLogo = callRingingLogo;
    this.callringingActionDescription = callringingActionDescription;
    this.callringingGradYear = callringingGradYear;
    this.callringingHighschool = callringingHighschool;
    this.callringingLocation = callringingLocation;
    this.callringingName = callringingName;
    this.callringingRating = callringingRating;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallRingingBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached form with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallRingingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by the explicit addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_call_ringing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so the holder wraps the same views that are now in the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityCallRingingBinding bind(@NonNull View rootView) {
    // Holds the id being searched, so after a break it names the view that was missing.
    int id;
    // Lookups run in field order and stop at the first miss; if both the logo and the name are
    // missing, only the logo is reported.
    missingId: {
      id = R.id.call_ringing_image;
      RoundedImageView callRingingImage = ViewBindings.findChildViewById(rootView, id);
      if (callRingingImage == null) {
        break missingId;
      }

      id = R.id.call_ringing_image_layout;
      LinearLayout callRingingImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (callRingingImageLayout == null) {
        break missingId;
      }

      // There is no lookup here because the root itself is this view, so this step cannot fail,
      // and id still holds the image layout's id.
      RelativeLayout callRingingLayout = (RelativeLayout) rootView;

      id = R.id.call_ringing_logo;
      ImageView callRingingLogo = ViewBindings.findChildViewById(rootView, id);
      if (callRingingLogo == null) {
        break missingId;
      }

      id = R.id.callringing_action_description;
      ShimmerTextView callringingActionDescription = ViewBindings.findChildViewById(rootView, id);
      if (callringingActionDescription == null) {
        break missingId;
      }

      id = R.id.callringing_grad_year;
      TextView callringingGradYear = ViewBindings.findChildViewById(rootView, id);
      if (callringingGradYear == null) {
        break missingId;
      }

      id = R.id.callringing_highschool;
      TextView callringingHighschool = ViewBindings.findChildViewById(rootView, id);
      if (callringingHighschool == null) {
        break missingId;
      }

      id = R.id.callringing_location;
      TextView callringingLocation = ViewBindings.findChildViewById(rootView, id);
      if (callringingLocation == null) {
        break missingId;
      }

      id = R.id.callringing_name;
      // The declared type must match the found view's class, or the implicit cast throws
      // ClassCastException.
      AutofitTextView callringingName = ViewBindings.findChildViewById(rootView, id);
      if (callringingName == null) {
        break missingId;
      }

      id = R.id.callringing_rating;
      TextView callringingRating = ViewBindings.findChildViewById(rootView, id);
      if (callringingRating == null) {
        break missingId;
      }

      // Reached only when every lookup is non-null; rootView is passed both as the root and as
      // callRingingLayout.
      return new ActivityCallRingingBinding((RelativeLayout) rootView, callRingingImage,
          callRingingImageLayout, callRingingLayout, callRingingLogo,
          callringingActionDescription, callringingGradYear, callringingHighschool,
          callringingLocation, callringingName, callringingRating);
    }
    // Converts the numeric id into its resource name so the failure message identifies which
    // required view the layout lacked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
