/*
 * Binds an inflated card whose root is a LinearLayout holding three FloatLabel views, giving one
 * final field per view. Both inflate overloads inflate card_my_profile_id_info_main and pass the
 * result to bind. bind looks the three ids up in order. It constructs the binding only when all
 * three are found, and otherwise throws a NullPointerException naming the first missing id.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.iangclifton.android.floatlabel.FloatLabel;

import jumpforward.feature.fenrovan.R;


import app.view.RootViewProvider;
import app.view.ViewFinder;

public final class MyProfileIdInfoBinding implements RootViewProvider {
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Field names drop the EditText suffix of their ids, so eligibilityId is bound to
   * eligibilityIdEditText even though its type is FloatLabel.
   */
  @NonNull
  public final FloatLabel eligibilityId;

  @NonNull
  public final FloatLabel secondaryId;

  @NonNull
  public final FloatLabel studentId;

  private MyProfileIdInfoBinding(@NonNull LinearLayout rootLayout,
      @NonNull FloatLabel eligibilityId, @NonNull FloatLabel secondaryId,
      @NonNull FloatLabel studentId) {
    this.rootLayout = rootLayout;
    this.eligibilityId = eligibilityId;
    this.secondaryId = secondaryId;
    this.studentId = studentId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static MyProfileIdInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyProfileIdInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflated with attach set to false so the returned view is the card root, not the parent. A
    // true attachToRoot therefore needs a non-null root for addView.
    View view = inflater.inflate(R.layout.card_my_profile_id_info_main, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static MyProfileIdInfoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named in the error.
    int id;
    FloatLabel eligibilityId = ViewFinder.findViewByIdRecursive(rootView, id = R.ViewId.eligibilityIdEditText);
    if (eligibilityId != null) {
      FloatLabel secondaryId = ViewFinder.findViewByIdRecursive(rootView, id = R.ViewId.secondaryIdEditText);
      if (secondaryId != null) {
        FloatLabel studentId = ViewFinder.findViewByIdRecursive(rootView, id = R.ViewId.studentIdEditText);
        if (studentId != null) {
          return new MyProfileIdInfoBinding((LinearLayout) rootView, eligibilityId, secondaryId,
              studentId);
        }
      }
    }
    // Example: if eligibilityIdEditText is found but secondaryIdEditText is not, studentIdEditText
    // is never looked up, and the message names secondaryIdEditText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
