package dordetra.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.dordetra.R;
import jumpforward.foundation.resources.widget.avatar.CircledAvatarImageView;

/** A view binding for {@code comp_tickets_request_info_header_view} */
public final class RequestInfoHeaderBinding implements ViewBinding {
  /**
   * The root is a ConstraintLayout, so the bound view must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView requestCreatedBy;

  @NonNull
  public final TextView requestCreatedDate;

  @NonNull
  public final CircledAvatarImageView requestTypeAvatar;

  private RequestInfoHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView requestCreatedBy, @NonNull TextView requestCreatedDate,
      @NonNull CircledAvatarImageView requestTypeAvatar) {
    this.rootView = rootView;
    this.requestCreatedBy = requestCreatedBy;
    this.requestCreatedDate = requestCreatedDate;
    this.requestTypeAvatar = requestTypeAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of this binding.
   */
  @NonNull
  public static RequestInfoHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of this binding.
   *
   * @param inflater The LayoutInflater used to inflate the layout.
   * @param parent The parent view used to create the LayoutParams of the root view, and the view
   *     the layout is attached to if requested.
   * @param attachToParent Whether the inflated hierarchy should be added to the parent view.
   */
  @NonNull
  public static RequestInfoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's LayoutParams; attaching is done explicitly below.
    View root = inflater.inflate(R.layout.comp_tickets_request_info_header_view, parent, false);
    // A null parent with attachToParent true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided {@code view} to a new binding object, or throws a
   * {@link NullPointerException} if a required child view is missing.
   *
   * @param view The inflated view
   * @return A new binding instance
   */
  @NonNull
  public static RequestInfoHeaderBinding bind(@NonNull View view) {
    // Holds the id of the current lookup so a break can report which child was missing.
    int id;
    // Children are checked in order and the first absent one ends the block.
    missingId: {
      id = R.id.request_created_by;
      TextView requestCreatedBy = ViewBindings.findChildViewById(view, id);
      if (requestCreatedBy == null) {
        break missingId;
      }

      id = R.id.request_created_date;
      TextView requestCreatedDate = ViewBindings.findChildViewById(view, id);
      if (requestCreatedDate == null) {
        break missingId;
      }

      id = R.id.request_type_avatar;
      // A view with this id of another class throws ClassCastException instead of the missing-view
      // message.
      CircledAvatarImageView requestTypeAvatar = ViewBindings.findChildViewById(view, id);
      if (requestTypeAvatar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new RequestInfoHeaderBinding((ConstraintLayout) view, requestCreatedBy,
          requestCreatedDate, requestTypeAvatar);
    }
    // Turns the failing id into its resource name for the exception.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
