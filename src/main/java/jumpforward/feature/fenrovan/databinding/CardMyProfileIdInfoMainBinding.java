/*
 * Binds the card_my_profile_id_info_main layout to three FloatLabel inputs and a private
 * LinearLayout root. inflate builds the tree and passes it to bind, which resolves the three ids
 * in order before the private constructor runs. A missing id ends in a NullPointerException that
 * names it.
 */
package jumpforward.feature.fenrovan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iangclifton.android.floatlabel.FloatLabel;

import jumpforward.feature.fenrovan.R;

public final class CardMyProfileIdInfoMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatLabel eligibilityIdEditText;

  @NonNull
  public final FloatLabel secondaryIdEditText;

  @NonNull
  public final FloatLabel studentIdEditText;

  /**
   * This constructor is private, so bind is the only way to create an instance. All three inputs
   * share the FloatLabel type, so only the argument order keeps each field paired with its view.
   */
  private CardMyProfileIdInfoMainBinding(@NonNull LinearLayout rootView,
      @NonNull FloatLabel eligibilityIdEditText, @NonNull FloatLabel secondaryIdEditText,
      @NonNull FloatLabel studentIdEditText) {
    this.rootView = rootView;
    this.eligibilityIdEditText = eligibilityIdEditText;
    this.secondaryIdEditText = secondaryIdEditText;
    this.studentIdEditText = studentIdEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardMyProfileIdInfoMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardMyProfileIdInfoMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent without attaching it, which creates layout params from
    // parent. It is attached below only when attachToParent is true, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.card_my_profile_id_info_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardMyProfileIdInfoMainBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run eligibility, secondary, then student. If the last two are both missing, the
    // exception names secondaryIdEditText.
    missingId: {
      id = R.id.eligibilityIdEditText;
      FloatLabel eligibilityIdEditText = ViewBindings.findChildViewById(rootView, id);
      if (eligibilityIdEditText == null) {
        break missingId;
      }

      id = R.id.secondaryIdEditText;
      FloatLabel secondaryIdEditText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryIdEditText == null) {
        break missingId;
      }

      id = R.id.studentIdEditText;
      FloatLabel studentIdEditText = ViewBindings.findChildViewById(rootView, id);
      if (studentIdEditText == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout. A different type fails here with
      // ClassCastException.
      return new CardMyProfileIdInfoMainBinding((LinearLayout) rootView, eligibilityIdEditText,
          secondaryIdEditText, studentIdEditText);
    }
    // id still holds the lookup that failed, and getResourceName turns it into the readable name
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
