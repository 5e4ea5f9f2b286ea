/*
 * Maps the height and weight editing layout, a LinearLayout root, to typed fields for its
 * dropdowns, text inputs, verified switch, unit label, error views and their containers. bind
 * searches for each child by ID in a fixed order. The description_required child is handed to
 * FormEditItemRequiredBinding.bind, so it is held as a nested binding rather than a plain view.
 * The container field is filled from the root without any lookup. If any search returns null, bind
 * throws a NullPointerException naming that ID's resource.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;


import app.view.RootViewProvider;
import app.view.ViewFinder;
import app.ui.binding3.FormEditItemRequiredBinding;

import jumpforward.feature.tortarex.R;

/**
 * A view binding class for the layout "activity_height_weight_edit.xml".
 */
public final class HeightWeightEditBinding implements RootViewProvider {

  /**
   * Root of the tree; the same object as container.
   */
  @NonNull private final LinearLayout root;

  @NonNull public final TextView descriptionErrorHint;

  @NonNull public final LinearLayout descriptionErrorView;

  /**
   * A nested binding built from the description_required child, not the child view itself, so
   * callers reach its views through that binding's own fields.
   */
  @NonNull public final FormEditItemRequiredBinding descriptionRequired;

  @NonNull public final EditText editDescription;

  @NonNull public final LinearLayout editDetails;

  @NonNull public final LinearLayout editHeightContainer;

  @NonNull public final Spinner editHeightDropdown;

  @NonNull public final LinearLayout editPrecisionContainer;

  @NonNull public final Spinner editPrecisionDropdown;

  @NonNull public final FrameLayout editPrecisionView;

  @NonNull public final SwitchCompat editVerified;

  @NonNull public final EditText editWeight;

  @NonNull public final LinearLayout editWeightContainer;

  /**
   * Points at the root LinearLayout rather than at a separately found child.
   */
  @NonNull public final LinearLayout container;

  @NonNull public final TextView precisionErrorHint;

  @NonNull public final LinearLayout precisionErrorView;

  @NonNull public final TextView unitTextView;

  private HeightWeightEditBinding(@NonNull LinearLayout root,
      @NonNull TextView descriptionErrorHint, @NonNull LinearLayout descriptionErrorView,
      @NonNull FormEditItemRequiredBinding descriptionRequired,
      @NonNull EditText editDescription, @NonNull LinearLayout editDetails,
      @NonNull LinearLayout editHeightContainer, @NonNull Spinner editHeightDropdown,
      @NonNull LinearLayout editPrecisionContainer, @NonNull Spinner editPrecisionDropdown,
      @NonNull FrameLayout editPrecisionView, @NonNull SwitchCompat editVerified,
      @NonNull EditText editWeight, @NonNull LinearLayout editWeightContainer,
      @NonNull LinearLayout container, @NonNull TextView precisionErrorHint,
      @NonNull LinearLayout precisionErrorView, @NonNull TextView unitTextView) {
    this.root = root;
    this.descriptionErrorHint = descriptionErrorHint;
    this.descriptionErrorView = descriptionErrorView;
    this.descriptionRequired = descriptionRequired;
    this.editDescription = editDescription;
    this.editDetails = editDetails;
    this.editHeightContainer = editHeightContainer;
    this.editHeightDropdown = editHeightDropdown;
    this.editPrecisionContainer = editPrecisionContainer;
    this.editPrecisionDropdown = editPrecisionDropdown;
    this.editPrecisionView = editPrecisionView;
    this.editVerified = editVerified;
    this.editWeight = editWeight;
    this.editWeightContainer = editWeightContainer;
    this.container = container;
    this.precisionErrorHint = precisionErrorHint;
    this.precisionErrorView = precisionErrorView;
    this.unitTextView = unitTextView;
  }

  @NonNull
  public static HeightWeightEditBinding bind(@NonNull View view) {
    // The ID of the lookup in progress; it stays at the failing ID when a break leaves the block.
    int id;
    missingId: {
      id = R.ViewIds.description_error_hint;
      TextView descriptionErrorHint = (TextView) ViewFinder.findViewByIdRecursive(view, id);
      if (descriptionErrorHint == null) {
        break missingId;
      }

      id = R.ViewIds.description_error_view;
      LinearLayout descriptionErrorView = (LinearLayout) ViewFinder.findViewByIdRecursive(view, id);
      if (descriptionErrorView == null) {
        break missingId;
      }

      id = R.ViewIds.description_required;
      // Kept as a plain View because it is only passed on to the nested binding's bind, not stored
      // directly.
      View descriptionRequired = ViewFinder.findViewByIdRecursive(view, id);
      if (descriptionRequired == null) {
        break missingId;
      }
      // Runs only after the null check above, so it always receives a non-null view; an exception
      // thrown inside it propagates out of this bind unchanged.
      FormEditItemRequiredBinding binding_descriptionRequired = FormEditItemRequiredBinding.bind(descriptionRequired);

      id = R.ViewIds.edit_description;
      EditText editDescription = (EditText) ViewFinder.findViewByIdRecursive(view, id);
      if (editDescription == null) {
        break missingId;
      }

      id = R.ViewIds.edit_details;
      LinearLayout editDetails = (LinearLayout) ViewFinder.findViewByIdRecursive(view, id);
      if (editDetails == null) {
        break missingId;
      }

      id = R.ViewIds.edit_height_container;
      LinearLayout editHeightContainer = (LinearLayout) ViewFinder.findViewByIdRecursive(view, id);
      if (editHeightContainer == null) {
        break missingId;
      }

      id = R.ViewIds.edit_height_dropdown;
      Spinner editHeightDropdown = (Spinner) ViewFinder.findViewByIdRecursive(view, id);
      if (editHeightDropdown == null) {
        break missingId;
      }

      id = R.ViewIds.edit_precision_container;
      // A view of a different type under this ID throws ClassCastException here rather than
      // reporting a missing view.
      LinearLayout editPrecisionContainer = (LinearLayout) ViewFinder.findViewByIdRecursive(view, id);
      if (editPrecisionContainer == null) {
        break missingId;
      }

      id = R.ViewIds.edit_precision_dropdown;
      Spinner editPrecisionDropdown = (Spinner) ViewFinder.findViewByIdRecursive(view, id);
      if (editPrecisionDropdown == null) {
        break missingId;
      }

      id = R.ViewIds.edit_precision_view;
      FrameLayout editPrecisionView = (FrameLayout) ViewFinder.findViewByIdRecursive(view, id);
      if (editPrecisionView == null) {
        break missingId;
      }

      id = R.ViewIds.edit_verified;
      SwitchCompat editVerified = (SwitchCompat) ViewFinder.findViewByIdRecursive(view, id);
      if (editVerified == null) {
        break missingId;
      }

      id = R.ViewIds.edit_weight;
      EditText editWeight = (EditText) ViewFinder.findViewByIdRecursive(view, id);
      if (editWeight == null) {
        break missingId;
      }

      id = R.ViewIds.edit_weight_container;
      LinearLayout editWeightContainer = (LinearLayout) ViewFinder.findViewByIdRecursive(view, id);
      if (editWeightContainer == null) {
        break missingId;
      }

      // The container is the root view itself.
      LinearLayout container = (LinearLayout) view;

      // id is unchanged by the container step, so the lookups resume from here with no gap in
      // error reporting.
      id = R.ViewIds.precision_error_hint;
      TextView precisionErrorHint = (TextView) ViewFinder.findViewByIdRecursive(view, id);
      if (precisionErrorHint == null) {
        break missingId;
      }

      id = R.ViewIds.precision_error_view;
      LinearLayout precisionErrorView = (LinearLayout) ViewFinder.findViewByIdRecursive(view, id);
      if (precisionErrorView == null) {
        break missingId;
      }

      id = R.ViewIds.unit_text_view;
      TextView unitTextView = (TextView) ViewFinder.findViewByIdRecursive(view, id);
      if (unitTextView == null) {
        break missingId;
      }

      // root and container receive the same cast view, so both fields and getRoot refer to one
      // object.
      return new HeightWeightEditBinding((LinearLayout) view, descriptionErrorHint,
          descriptionErrorView, binding_descriptionRequired, editDescription, editDetails,
          editHeightContainer, editHeightDropdown, editPrecisionContainer, editPrecisionDropdown,
          editPrecisionView, editVerified, editWeight, editWeightContainer, container,
          precisionErrorHint, precisionErrorView, unitTextView);
    }
    // For example, if edit_weight is absent, every lookup before it succeeds, id holds
    // R.ViewIds.edit_weight, and its resource name ends the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static HeightWeightEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeightWeightEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params at inflation time; attaching is left to addView, which
    // throws if attachToParent is true and parent is null.
    View view = inflater.inflate(R.layout.activity_height_weight_edit, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind received, the same one held in container.
    return root;
  }
}
