/*
 * Binds one guest_item row: a LinearLayout root holding a CheckBox plus name and relationship
 * labels. inflate builds the row, optionally adding it to a parent, and bind resolves the three
 * children by id. A binding is returned only when all three exist; otherwise bind throws, naming
 * the first absent id.
 */
package jumpforward.feature.dordetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.dordetra.R;

public final class GuestItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView guestNameLabel;

  @NonNull
  public final TextView guestRelationshipLabel;

  private GuestItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
      @NonNull TextView guestNameLabel, @NonNull TextView guestRelationshipLabel) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.guestNameLabel = guestNameLabel;
    this.guestRelationshipLabel = guestRelationshipLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuestItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the row root itself. When attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.guest_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuestItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The id is recorded before each lookup. If guestNameLabel is absent, id stays
      // R.id.guestNameLabel and the relationship label is never searched.
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.guestNameLabel;
      TextView guestNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (guestNameLabel == null) {
        break missingId;
      }

      id = R.id.guestRelationshipLabel;
      TextView guestRelationshipLabel = ViewBindings.findChildViewById(rootView, id);
      if (guestRelationshipLabel == null) {
        break missingId;
      }

      // The row root must be a LinearLayout; another root type throws a ClassCastException here.
      return new GuestItemBinding((LinearLayout) rootView, checkBox, guestNameLabel,
          guestRelationshipLabel);
    }
    // getResourceName turns the recorded id into a name, so a missing check box gives a message
    // ending in "id/checkBox".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
