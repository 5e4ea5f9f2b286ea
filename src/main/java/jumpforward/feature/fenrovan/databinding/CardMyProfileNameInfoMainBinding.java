/*
 * Wraps the name-entry card layout so callers get its three name text fields as typed fields
 * instead of repeated view lookups. Either inflate overload builds the layout and passes the new
 * root to bind, while a caller that already holds an inflated root calls bind directly. bind
 * resolves every field and hands them to the private constructor, and getRoot returns the root for
 * placing in a view hierarchy.
 */
package jumpforward.feature.fenrovan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.fenrovan.R;

public final class CardMyProfileNameInfoMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText firstNameEditText;

  @NonNull
  public final EditText lastNameEditText;

  @NonNull
  public final EditText middleNameEditText;

  private CardMyProfileNameInfoMainBinding(@NonNull LinearLayout rootView,
      @NonNull EditText firstNameEditText, @NonNull EditText lastNameEditText,
      @NonNull EditText middleNameEditText) {
    this.rootView = rootView;
    this.firstNameEditText = firstNameEditText;
    this.lastNameEditText = lastNameEditText;
    this.middleNameEditText = middleNameEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardMyProfileNameInfoMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout parameters from, so the root's XML
    // layout attributes are not applied; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardMyProfileNameInfoMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false lets the inflater take layout parameters from parent without
    // attaching. Attaching happens in the next step, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.card_my_profile_name_info_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardMyProfileNameInfoMainBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so a missing view can be reported by name.
    int id;
    // Success returns from inside this block and any break skips that return, so the lines after
    // the block run only when a view is missing. id then holds the first absent one, for example
    // R.id.lastNameEditText when the first field is found but the second is not.
    missingId: {
      id = R.id.firstNameEditText;
      EditText firstNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstNameEditText == null) {
        break missingId;
      }

      id = R.id.lastNameEditText;
      EditText lastNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (lastNameEditText == null) {
        break missingId;
      }

      id = R.id.middleNameEditText;
      EditText middleNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (middleNameEditText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root class fails here
      // with ClassCastException.
      return new CardMyProfileNameInfoMainBinding((LinearLayout) rootView, firstNameEditText,
          lastNameEditText, middleNameEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
