/*
 * Binds the comp_tickets_edit_tickets_card_view_review_layout layout, a LinearLayout root with
 * three text views. inflate builds the tree and passes its root to bind. bind resolves the views
 * by id in field order and throws with the name of the first id not found, so a returned binding
 * never holds a null field.
 */
package jumpforward.feature.dordetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.dordetra.R;

/**
 * Has no FlexboxLayout, unlike the normal and release card bindings; only the two label ids are
 * shared with them.
 */
public final class DordeTraEditTicketsCardViewReviewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView guestNameLabel;

  @NonNull
  public final TextView reviewButton;

  @NonNull
  public final TextView titleLabel;

  private DordeTraEditTicketsCardViewReviewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView guestNameLabel, @NonNull TextView reviewButton,
      @NonNull TextView titleLabel) {
    this.rootView = rootView;
    this.guestNameLabel = guestNameLabel;
    this.reviewButton = reviewButton;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DordeTraEditTicketsCardViewReviewLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DordeTraEditTicketsCardViewReviewLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned root is the layout's own view; attaching with
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.comp_tickets_edit_tickets_card_view_review_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DordeTraEditTicketsCardViewReviewLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Example: a root whose review_button is absent passes this lookup, then breaks with id set
      // to R.id.review_button, and title_label is never searched.
      id = R.id.guest_name_label;
      TextView guestNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (guestNameLabel == null) {
        break missingId;
      }

      id = R.id.review_button;
      TextView reviewButton = ViewBindings.findChildViewById(rootView, id);
      if (reviewButton == null) {
        break missingId;
      }

      id = R.id.title_label;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      return new DordeTraEditTicketsCardViewReviewLayoutBinding((LinearLayout) rootView,
          guestNameLabel, reviewButton, titleLabel);
    }
    // Runs only after a break, so id always holds the id of the failed lookup when it is resolved
    // to a name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
