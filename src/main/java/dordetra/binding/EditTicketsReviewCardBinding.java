/*
 * Binds the comp_tickets_edit_tickets_card_view_review_layout layout's three required text views
 * (guest name label, review button and title label) to final fields on a LinearLayout root.
 * inflate builds the layout and passes its root to bind, which looks up the ids in that order and
 * throws NullPointerException naming the first one missing.
 */
package dordetra.binding;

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

public final class EditTicketsReviewCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView guestNameLabel;

  @NonNull
  public final TextView reviewButton;

  @NonNull
  public final TextView titleLabel;

  private EditTicketsReviewCardBinding(@NonNull LinearLayout root,
      @NonNull TextView guestNameLabel, @NonNull TextView reviewButton,
      @NonNull TextView titleLabel) {
    this.root = root;
    this.guestNameLabel = guestNameLabel;
    this.reviewButton = reviewButton;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Lookups run guest_name_label, review_button, title_label; if only title_label is missing, the
   * first two succeed, id is left at R.id.title_label and the message names that resource.
   */
  @NonNull
  public static EditTicketsReviewCardBinding bind(@NonNull View view) {
    TextView guestNameLabel;
    TextView reviewButton;
    TextView titleLabel;
    int id;
    // Leaves the block with the id of the first required view that is missing.
    missingId: {
      id = R.id.guest_name_label;
      guestNameLabel = ViewBindings.findChildViewById(view, id);
      if (guestNameLabel == null) {
        break missingId;
      }
      id = R.id.review_button;
      reviewButton = ViewBindings.findChildViewById(view, id);
      if (reviewButton == null) {
        break missingId;
      }
      id = R.id.title_label;
      titleLabel = ViewBindings.findChildViewById(view, id);
      if (titleLabel == null) {
        break missingId;
      }
      // The cast requires the bound view to be a LinearLayout; any other root type throws
      // ClassCastException here, after all three children were found.
      return new EditTicketsReviewCardBinding((LinearLayout) view, guestNameLabel, reviewButton,
          titleLabel);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static EditTicketsReviewCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditTicketsReviewCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root for bind; adding it to parent,
    // which must then be non-null, happens in the next step.
    View root = inflater.inflate(R.layout.comp_tickets_edit_tickets_card_view_review_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
