/*
 * Binds one guest_item layout: a LinearLayout root with a CheckBox and two TextViews for the
 * guest's name and relationship. bind checks the three children in a fixed order and builds the
 * binding only when all are present. inflate and inflateAndAttach create the view tree first and
 * then delegate to bind, so every path goes through the same checks.
 */
package dordetra.binding;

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

/**
 * View binding for layout guest_item.
 */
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
  public static GuestItemBinding bind(@NonNull View view) {
    // Holds the id of the lookup in progress, so the exception after the block reports the first
    // missing child in the order checkBox, guestNameLabel, guestRelationshipLabel.
    int id;
    missingId: {
      id = R.id.checkBox;
      // The result is assigned to a CheckBox, so a view of another type under this id fails with
      // ClassCastException rather than returning null.
      CheckBox checkBox = ViewBindings.findChildViewById(view, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.guestNameLabel;
      TextView guestNameLabel = ViewBindings.findChildViewById(view, id);
      if (guestNameLabel == null) {
        break missingId;
      }

      id = R.id.guestRelationshipLabel;
      TextView guestRelationshipLabel = ViewBindings.findChildViewById(view, id);
      if (guestRelationshipLabel == null) {
        break missingId;
      }

      return new GuestItemBinding((LinearLayout) view, checkBox, guestNameLabel,
          guestRelationshipLabel);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static GuestItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so layout attributes on the root element are not turned into layout params
    // and the view is left unattached.
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static GuestItemBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.guest_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
