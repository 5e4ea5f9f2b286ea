/*
 * Binds a profile list row, a FrameLayout root with two text views and two active icons, to typed
 * fields. The inflate overloads inflate the row and call bind. bind checks the field name, type
 * icon, value and prefer status views in that order and throws at the first one missing. A
 * returned binding therefore always carries all four children, fixed for its lifetime.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;


import app.view.RootViewProvider;
import app.view.ViewFinder;

import jumpforward.feature.tortarex.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

/**
 * A view binding class for the layout "profile_list_item.xml".
 */
public final class ProfileListItemBinding implements RootViewProvider {

  /**
   * The FrameLayout handed to bind; getRoot returns it.
   */
  @NonNull private final FrameLayout root;

  @NonNull public final TextView fieldName;

  @NonNull public final ActiveIconView fieldTypeIcon;

  @NonNull public final TextView fieldValue;

  @NonNull public final ActiveIconView preferStatus;

  private ProfileListItemBinding(@NonNull FrameLayout root, @NonNull TextView fieldName,
      @NonNull ActiveIconView fieldTypeIcon, @NonNull TextView fieldValue,
      @NonNull ActiveIconView preferStatus) {
    this.root = root;
    this.fieldName = fieldName;
    this.fieldTypeIcon = fieldTypeIcon;
    this.fieldValue = fieldValue;
    this.preferStatus = preferStatus;
  }

  @NonNull
  public static ProfileListItemBinding bind(@NonNull View view) {
    // Carries the ID being searched for so the error after the labeled block names the right
    // child.
    int id;
    missingId: {
      id = R.ViewIds.field_name;
      TextView fieldName = (TextView) ViewFinder.findViewByIdRecursive(view, id);
      if (fieldName == null) {
        break missingId;
      }

      id = R.ViewIds.field_type_icon;
      ActiveIconView fieldTypeIcon = (ActiveIconView) ViewFinder.findViewByIdRecursive(view, id);
      if (fieldTypeIcon == null) {
        break missingId;
      }

      id = R.ViewIds.field_value;
      TextView fieldValue = (TextView) ViewFinder.findViewByIdRecursive(view, id);
      if (fieldValue == null) {
        break missingId;
      }

      id = R.ViewIds.prefer_status;
      // Cast like fieldTypeIcon; a view of another class under prefer_status throws
      // ClassCastException rather than the missing-view error.
      ActiveIconView preferStatus = (ActiveIconView) ViewFinder.findViewByIdRecursive(view, id);
      if (preferStatus == null) {
        break missingId;
      }

      return new ProfileListItemBinding((FrameLayout) view, fieldName, fieldTypeIcon, fieldValue,
          preferStatus);
    }
    // For example, if only field_value is absent, the loop of checks stops there, id holds
    // R.ViewIds.field_value, and its resource name goes into the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ProfileListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the view is only sized against parent; attaching happens
    // via addView, which requires a non-null parent when attachToParent is true.
    View view = inflater.inflate(R.layout.profile_list_item, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }
}
