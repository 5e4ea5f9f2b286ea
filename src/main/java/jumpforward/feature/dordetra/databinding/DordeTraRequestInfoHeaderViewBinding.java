/*
 * Binds the comp_tickets_request_info_header_view layout: a ConstraintLayout root and three
 * required children, two TextViews and a CircledAvatarImageView. inflate builds the tree and
 * passes its root to bind, which resolves the children in order and throws on the first absent id.
 */
package jumpforward.feature.dordetra.databinding;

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

public final class DordeTraRequestInfoHeaderViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView requestCreatedBy;

  @NonNull
  public final TextView requestCreatedDate;

  @NonNull
  public final CircledAvatarImageView requestTypeAvatar;

  private DordeTraRequestInfoHeaderViewBinding(@NonNull ConstraintLayout rootView,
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

  @NonNull
  public static DordeTraRequestInfoHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DordeTraRequestInfoHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below, so the inflater returns the inflated root itself and
    // not the parent.
    View root = inflater.inflate(R.layout.comp_tickets_request_info_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DordeTraRequestInfoHeaderViewBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: any failed lookup breaks out to the error path after it, skipping the
    // constructor call.
    missingId: {
      id = R.id.request_created_by;
      TextView requestCreatedBy = ViewBindings.findChildViewById(rootView, id);
      if (requestCreatedBy == null) {
        break missingId;
      }

      id = R.id.request_created_date;
      TextView requestCreatedDate = ViewBindings.findChildViewById(rootView, id);
      if (requestCreatedDate == null) {
        break missingId;
      }

      id = R.id.request_type_avatar;
      // The generic lookup takes CircledAvatarImageView from this declaration, so a different view
      // type under this id throws ClassCastException here.
      CircledAvatarImageView requestTypeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (requestTypeAvatar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout.
      return new DordeTraRequestInfoHeaderViewBinding((ConstraintLayout) rootView, requestCreatedBy, requestCreatedDate, requestTypeAvatar);
    }
    // id still holds the value set just before the failed lookup, so the message names that view;
    // if only request_created_date is missing, it is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
