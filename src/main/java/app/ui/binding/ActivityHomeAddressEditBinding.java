/*
 * Holds typed references to the views of the activity_home_address_edit layout so callers can
 * reach them without repeated lookups. An inflate call builds the layout and hands its root to
 * bind. bind resolves each required child by id, in field order, and either returns a binding
 * holding all of them or throws a NullPointerException naming the first id it could not find. The
 * root must be a ConstraintLayout, and useAddressLayout is that same root object rather than a
 * child found by id. All fields are final and set once in the private constructor, so a binding
 * keeps the views it was bound against.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.view.RootViewProvider;
import app.view.ViewFinder;

import jumpforward.feature.tortarex.R;

public final class ActivityHomeAddressEditBinding implements RootViewProvider {
  /**
   * Root of the bound tree, returned by getRoot. It is stored with the ConstraintLayout type that
   * bind casts it to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText cityEdit;

  @NonNull
  public final LinearLayout cityLayout;

  @NonNull
  public final Spinner countryDropdown;

  @NonNull
  public final FrameLayout countryLayout;

  @NonNull
  public final EditText lineFirstEdit;

  @NonNull
  public final LinearLayout lineFirstLayout;

  @NonNull
  public final EditText lineSecondEdit;

  @NonNull
  public final AutoCompleteTextView stateEdit;

  @NonNull
  public final LinearLayout stateLayout;

  @NonNull
  public final EditText zipEdit;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this field and getRoot refer
   * to the same object.
   */
  @NonNull
  public final ConstraintLayout useAddressLayout;

  @NonNull
  public final SwitchCompat useAddressSwitch;

  @NonNull
  public final TextView useAddressText;

  @NonNull
  public final LinearLayout useAddressView;

  private ActivityHomeAddressEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText cityEdit, @NonNull LinearLayout cityLayout,
      @NonNull Spinner countryDropdown,
      @NonNull FrameLayout countryLayout,
      @NonNull EditText lineFirstEdit,
      @NonNull LinearLayout lineFirstLayout,
      @NonNull EditText lineSecondEdit,
      @NonNull AutoCompleteTextView stateEdit,
      @NonNull LinearLayout stateLayout, @NonNull EditText zipEdit,
      @NonNull ConstraintLayout useAddressLayout,
      @NonNull SwitchCompat useAddressSwitch,
      @NonNull TextView useAddressText,
      @NonNull LinearLayout useAddressView) {
    this.rootView = rootView;
    this.cityEdit = cityEdit;
    this.cityLayout = cityLayout;
    this.countryDropdown = countryDropdown;
    this.countryLayout = countryLayout;
    this.lineFirstEdit = lineFirstEdit;
    this.lineFirstLayout = lineFirstLayout;
    this.lineSecondEdit = lineSecondEdit;
    this.stateEdit = stateEdit;
    this.stateLayout = stateLayout;
    this.zipEdit = zipEdit;
    this.useAddressLayout = useAddressLayout;
    this.useAddressSwitch = useAddressSwitch;
    this.useAddressText = useAddressText;
    this.useAddressView = useAddressView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the inflated root is returned unattached and its layout params are not
   * resolved against any container.
   */
  @NonNull
  public static ActivityHomeAddressEditBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeAddressEditBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater derive layout params from it
    // while still returning the layout's own root, which bind needs; with true it would return the
    // parent instead.
    View root = inflater.inflate(R.layout.activity_home_address_edit, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeAddressEditBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // Each failed lookup sets id and breaks out of this labeled block to the throw below; only
    // when all lookups succeed does the return inside the block run. For example, if edit_city is
    // found but edit_city_layout is not, id becomes R.id.edit_city_layout and no later ids are
    // checked.
    missingId: {
      EditText cityEdit = ViewFinder.findViewByIdRecursive(rootView, R.id.edit_city);
      if (cityEdit == null) {
        id = R.id.edit_city;
        break missingId;
      }

      LinearLayout cityLayout = ViewFinder.findViewByIdRecursive(rootView, R.id.edit_city_layout);
      if (cityLayout == null) {
        id = R.id.edit_city_layout;
        break missingId;
      }

      Spinner countryDropdown = ViewFinder.findViewByIdRecursive(rootView, R.id.edit_country_dropdown);
      if (countryDropdown == null) {
        id = R.id.edit_country_dropdown;
        break missingId;
      }

      FrameLayout countryLayout = ViewFinder.findViewByIdRecursive(rootView, R.id.edit_country_layout);
      if (countryLayout == null) {
        id = R.id.edit_country_layout;
        break missingId;
      }

      EditText lineFirstEdit = ViewFinder.findViewByIdRecursive(rootView, R.id.edit_line_first);
      if (lineFirstEdit == null) {
        id = R.id.edit_line_first;
        break missingId;
      }

      LinearLayout lineFirstLayout = ViewFinder.findViewByIdRecursive(rootView, R.id.edit_line_first_layout);
      if (lineFirstLayout == null) {
        id = R.id.edit_line_first_layout;
        break missingId;
      }

      EditText lineSecondEdit = ViewFinder.findViewByIdRecursive(rootView, R.id.edit_line_second);
      if (lineSecondEdit == null) {
        id = R.id.edit_line_second;
        break missingId;
      }

      AutoCompleteTextView stateEdit = ViewFinder.findViewByIdRecursive(rootView, R.id.edit_state);
      if (stateEdit == null) {
        id = R.id.edit_state;
        break missingId;
      }

      LinearLayout stateLayout = ViewFinder.findViewByIdRecursive(rootView, R.id.edit_state_layout);
      if (stateLayout == null) {
        id = R.id.edit_state_layout;
        break missingId;
      }

      EditText zipEdit = ViewFinder.findViewByIdRecursive(rootView, R.id.edit_zip);
      if (zipEdit == null) {
        id = R.id.edit_zip;
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout. No null
      // check is needed because the root is the argument itself, not a lookup result.
      ConstraintLayout useAddressLayout = (ConstraintLayout) rootView;

      SwitchCompat useAddressSwitch = ViewFinder.findViewByIdRecursive(rootView, R.id.use_address_switch);
      if (useAddressSwitch == null) {
        id = R.id.use_address_switch;
        break missingId;
      }

      TextView useAddressText = ViewFinder.findViewByIdRecursive(rootView, R.id.use_address_text_view);
      if (useAddressText == null) {
        id = R.id.use_address_text_view;
        break missingId;
      }

      LinearLayout useAddressView = ViewFinder.findViewByIdRecursive(rootView, R.id.use_address_view);
      if (useAddressView == null) {
        id = R.id.use_address_view;
        break missingId;
      }

      return new ActivityHomeAddressEditBinding((ConstraintLayout) rootView, cityEdit, cityLayout,
          countryDropdown, countryLayout, lineFirstEdit, lineFirstLayout, lineSecondEdit, stateEdit,
          stateLayout, zipEdit, useAddressLayout, useAddressSwitch, useAddressText, useAddressView);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. It
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
