/*
 * Exposes the contact_picker_list_item layout: a LinearLayout root with two TextViews, contactType
 * and contactValue, and an ActiveIconView, methodIcon. inflate builds the layout and then binds
 * its root, and bind can also be called on a view that is already inflated. bind checks the three
 * children in order and throws a NullPointerException naming the first missing id; the private
 * constructor means every instance has passed that check.
 */
package jumpforward.feature.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.tortarex.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class ContactPickerListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contactType;

  @NonNull
  public final TextView contactValue;

  @NonNull
  public final ActiveIconView methodIcon;

  private ContactPickerListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contactType, @NonNull TextView contactValue,
      @NonNull ActiveIconView methodIcon) {
    this.rootView = rootView;
    this.contactType = contactType;
    this.contactValue = contactValue;
    this.methodIcon = methodIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactPickerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form: no parent, so the root is neither attached nor given a parent's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactPickerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root, not the parent; attachToParent true needs a
    // non-null parent for the addView below.
    View root = inflater.inflate(R.layout.contact_picker_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactPickerListItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error.
    int id;
    // Worked case: if method_icon is missing, both TextView lookups succeed first and the message
    // names method_icon.
    missingId: {
      id = R.id.contact_type;
      TextView contactType = ViewBindings.findChildViewById(rootView, id);
      if (contactType == null) {
        break missingId;
      }

      id = R.id.contact_value;
      TextView contactValue = ViewBindings.findChildViewById(rootView, id);
      if (contactValue == null) {
        break missingId;
      }

      id = R.id.method_icon;
      ActiveIconView methodIcon = ViewBindings.findChildViewById(rootView, id);
      if (methodIcon == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ContactPickerListItemBinding((LinearLayout) rootView, contactType, contactValue,
          methodIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
