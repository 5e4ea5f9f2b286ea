/*
 * Binds the home address edit form: two address-line EditTexts, city and zip EditTexts, and
 * country and state Spinners under a LinearLayout root. inflate creates the tree and passes it to
 * bind, which looks up all six views in a fixed order and wraps them in one holder with final
 * fields. If any view is missing, bind throws instead of returning a partial binding, naming the
 * first id that was not found.
 */
package jumpforward.feature.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.tortarex.R;

public final class ActivityHomeAddressEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editCity;

  @NonNull
  public final Spinner editCountryDropdown;

  @NonNull
  public final EditText editLineFirst;

  @NonNull
  public final EditText editLineSecond;

  @NonNull
  public final Spinner editStateDropdown;

  @NonNull
  public final EditText editZip;

  private ActivityHomeAddressEditBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editCity, @NonNull Spinner editCountryDropdown,
      @NonNull EditText editLineFirst, @NonNull EditText editLineSecond,
      @NonNull Spinner editStateDropdown, @NonNull EditText editZip) {
    this.rootView = rootView;
    this.editCity = editCity;
    this.editCountryDropdown = editCountryDropdown;
    this.editLineFirst = editLineFirst;
    this.editLineSecond = editLineSecond;
    this.editStateDropdown = editStateDropdown;
    this.editZip = editZip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeAddressEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeAddressEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned View is the form root for bind. When a parent is
    // given, it only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_home_address_edit, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeAddressEditBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go city, country, line one, line two, state, zip. The first null jumps out of the
    // block with id left on that view.
    missingId: {
      id = R.id.edit_city;
      EditText editCity = ViewBindings.findChildViewById(rootView, id);
      if (editCity == null) {
        break missingId;
      }

      id = R.id.edit_country_dropdown;
      Spinner editCountryDropdown = ViewBindings.findChildViewById(rootView, id);
      if (editCountryDropdown == null) {
        break missingId;
      }

      id = R.id.edit_line_first;
      EditText editLineFirst = ViewBindings.findChildViewById(rootView, id);
      if (editLineFirst == null) {
        break missingId;
      }

      id = R.id.edit_line_second;
      EditText editLineSecond = ViewBindings.findChildViewById(rootView, id);
      if (editLineSecond == null) {
        break missingId;
      }

      // Example: a layout without edit_state_dropdown passes the four earlier checks, then leaves
      // id at R.id.edit_state_dropdown, and the message names that resource.
      id = R.id.edit_state_dropdown;
      Spinner editStateDropdown = ViewBindings.findChildViewById(rootView, id);
      if (editStateDropdown == null) {
        break missingId;
      }

      id = R.id.edit_zip;
      EditText editZip = ViewBindings.findChildViewById(rootView, id);
      if (editZip == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a LinearLayout.
      return new ActivityHomeAddressEditBinding((LinearLayout) rootView, editCity,
          editCountryDropdown, editLineFirst, editLineSecond, editStateDropdown, editZip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
