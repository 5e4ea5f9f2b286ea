/*
 * Binds an inflated card whose root is a LinearLayout holding three EditText views into an object
 * with one final field per view. Both inflate overloads inflate card_my_profile_name_info_main and
 * hand the result to bind. bind looks up firstNameEditText, lastNameEditText and
 * middleNameEditText in that order. It builds the binding only if all three exist, and otherwise
 * throws a NullPointerException naming the first id it failed to find.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import jumpforward.feature.fenrovan.R;


import app.view.RootViewProvider;
import app.view.ViewFinder;

public final class MyProfileNameInfoBinding implements RootViewProvider {
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Ids carry an EditText suffix that the field names drop, so firstName comes from
   * firstNameEditText.
   */
  @NonNull
  public final EditText firstName;

  @NonNull
  public final EditText lastName;

  @NonNull
  public final EditText middleName;

  private MyProfileNameInfoBinding(@NonNull LinearLayout rootLayout, @NonNull EditText firstName,
      @NonNull EditText lastName, @NonNull EditText middleName) {
    this.rootLayout = rootLayout;
    this.firstName = firstName;
    this.lastName = lastName;
    this.middleName = middleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static MyProfileNameInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyProfileNameInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attach false the inflater still uses root for layout params but returns the card root.
    // A true attachToRoot needs a non-null root.
    View view = inflater.inflate(R.layout.card_my_profile_name_info_main, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static MyProfileNameInfoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named in the error.
    int id;
    EditText firstName = ViewFinder.findViewByIdRecursive(rootView, id = R.ViewId.firstNameEditText);
    if (firstName != null) {
      EditText lastName = ViewFinder.findViewByIdRecursive(rootView, id = R.ViewId.lastNameEditText);
      if (lastName != null) {
        EditText middleName = ViewFinder.findViewByIdRecursive(rootView, id = R.ViewId.middleNameEditText);
        if (middleName != null) {
          // rootView must itself be a LinearLayout; any other root type fails this cast with
          // ClassCastException even after all three lookups succeed.
          return new MyProfileNameInfoBinding((LinearLayout) rootView, firstName, lastName,
              middleName);
        }
      }
    }
    // Example: if firstNameEditText is missing, neither later id is looked up, and the message
    // names firstNameEditText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
