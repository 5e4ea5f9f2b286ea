/*
 * Builds the typed view holder for the calling-rule card. Its only child view is a TextView found
 * by ID under a LinearLayout root. bind throws a NullPointerException naming that ID if it is
 * absent. Otherwise it returns a binding wrapping the root and the text view.
 */
package jumpforward.feature.zentezo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.zentezo.R;

public final class CardProfileCallingRuleBinding implements ViewBinding {
  /**
   * The root view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cardMainInnerSimpleTitle;

  private CardProfileCallingRuleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cardMainInnerSimpleTitle) {
    this.rootView = rootView;
    this.cardMainInnerSimpleTitle = cardMainInnerSimpleTitle;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardProfileCallingRuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the card is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardProfileCallingRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_profile_calling_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardProfileCallingRuleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup only searches views below the root, so the root itself cannot match this ID.
      id = R.id.card_main_inner_simple_title;
      TextView cardMainInnerSimpleTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardMainInnerSimpleTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException even after the
      // title is found.
      return new CardProfileCallingRuleBinding((LinearLayout) rootView, cardMainInnerSimpleTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
