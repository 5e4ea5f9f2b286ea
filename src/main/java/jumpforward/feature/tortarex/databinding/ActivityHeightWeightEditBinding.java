/*
 * Binds the height and weight edit form. inflate creates the view tree and bind collects nine
 * required views under a LinearLayout root into one holder with final fields. The form pairs
 * height and precision Spinners with a weight EditText, a description EditText and a verified
 * SwitchCompat, plus the LinearLayout containers around them. bind walks the ids one by one and
 * stops at the first absent view, throwing with its resource name, so a holder exists only when
 * every view is present.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.tortarex.R;

public final class ActivityHeightWeightEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editDescription;

  /**
   * editDetails and the three container fields are plain LinearLayouts. bind requires them just as
   * strictly as the input widgets.
   */
  @NonNull
  public final LinearLayout editDetails;

  @NonNull
  public final LinearLayout editHeightContainer;

  @NonNull
  public final Spinner editHeightDropdown;

  @NonNull
  public final LinearLayout editPrecisionContainer;

  @NonNull
  public final Spinner editPrecisionDropdown;

  /**
   * The value from the generic lookup is assigned to a SwitchCompat, so a view of another type
   * under this id throws ClassCastException in bind.
   */
  @NonNull
  public final SwitchCompat editVerified;

  @NonNull
  public final EditText editWeight;

  @NonNull
  public final LinearLayout editWeightContainer;

  private ActivityHeightWeightEditBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editDescription, @NonNull LinearLayout editDetails,
      @NonNull LinearLayout editHeightContainer, @NonNull Spinner editHeightDropdown,
      @NonNull LinearLayout editPrecisionContainer, @NonNull Spinner editPrecisionDropdown,
      @NonNull SwitchCompat editVerified, @NonNull EditText editWeight,
      @NonNull LinearLayout editWeightContainer) {
    this.rootView = rootView;
    this.editDescription = editDescription;
    this.editDetails = editDetails;
    this.editHeightContainer = editHeightContainer;
    this.editHeightDropdown = editHeightDropdown;
    this.editPrecisionContainer = editPrecisionContainer;
    this.editPrecisionDropdown = editPrecisionDropdown;
    this.editVerified = editVerified;
    this.editWeight = editWeight;
    this.editWeightContainer = editWeightContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHeightWeightEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeightWeightEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned View is the form's own root, which bind
    // needs. A non-null parent still provides layout params.
    View root = inflater.inflate(R.layout.activity_height_weight_edit, parent, false);
    // With attachToParent true the parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeightWeightEditBinding bind(@NonNull View rootView) {
    int id;
    // Nine lookups run in a fixed order inside this labeled block. Any null breaks out with id
    // naming the view that failed.
    missingId: {
      id = R.id.edit_description;
      EditText editDescription = ViewBindings.findChildViewById(rootView, id);
      if (editDescription == null) {
        break missingId;
      }

      id = R.id.edit_details;
      LinearLayout editDetails = ViewBindings.findChildViewById(rootView, id);
      if (editDetails == null) {
        break missingId;
      }

      id = R.id.edit_height_container;
      LinearLayout editHeightContainer = ViewBindings.findChildViewById(rootView, id);
      if (editHeightContainer == null) {
        break missingId;
      }

      id = R.id.edit_height_dropdown;
      Spinner editHeightDropdown = ViewBindings.findChildViewById(rootView, id);
      if (editHeightDropdown == null) {
        break missingId;
      }

      id = R.id.edit_precision_container;
      LinearLayout editPrecisionContainer = ViewBindings.findChildViewById(rootView, id);
      if (editPrecisionContainer == null) {
        break missingId;
      }

      id = R.id.edit_precision_dropdown;
      Spinner editPrecisionDropdown = ViewBindings.findChildViewById(rootView, id);
      if (editPrecisionDropdown == null) {
        break missingId;
      }

      // Example: if the layout lacked edit_verified, the six earlier lookups pass, id becomes
      // R.id.edit_verified, and bind throws before edit_weight is ever looked up.
      id = R.id.edit_verified;
      SwitchCompat editVerified = ViewBindings.findChildViewById(rootView, id);
      if (editVerified == null) {
        break missingId;
      }

      id = R.id.edit_weight;
      EditText editWeight = ViewBindings.findChildViewById(rootView, id);
      if (editWeight == null) {
        break missingId;
      }

      id = R.id.edit_weight_container;
      LinearLayout editWeightContainer = ViewBindings.findChildViewById(rootView, id);
      if (editWeightContainer == null) {
        break missingId;
      }

      // Only reached when all nine views were found. The root must be a LinearLayout or this cast
      // throws.
      return new ActivityHeightWeightEditBinding((LinearLayout) rootView, editDescription,
          editDetails, editHeightContainer, editHeightDropdown, editPrecisionContainer,
          editPrecisionDropdown, editVerified, editWeight, editWeightContainer);
    }
    // getResourceName gives the full name, such as package:id/edit_verified, which makes the
    // NullPointerException message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
