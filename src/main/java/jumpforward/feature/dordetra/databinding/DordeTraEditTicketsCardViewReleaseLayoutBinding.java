/*
 * Binds the comp_tickets_edit_tickets_card_view_release_layout layout: a LinearLayout root with
 * three text views and a FlexboxLayout. inflate builds the tree and delegates to bind, which
 * resolves the four views by id and throws with the resource name of the first id not found. Once
 * bind returns, every field is set and final.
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

import com.google.android.flexbox.FlexboxLayout;

import jumpforward.feature.dordetra.R;

/**
 * Uses the same ids as the normal card binding except release_button, which takes the place of
 * remove_button and transfer_button. Each binding must be paired with its own layout, because bind
 * on the wrong root fails at the first id that layout lacks.
 */
public final class DordeTraEditTicketsCardViewReleaseLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView guestNameLabel;

  @NonNull
  public final TextView releaseButton;

  @NonNull
  public final FlexboxLayout selectPersonArea;

  @NonNull
  public final TextView titleLabel;

  private DordeTraEditTicketsCardViewReleaseLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView guestNameLabel, @NonNull TextView releaseButton,
      @NonNull FlexboxLayout selectPersonArea, @NonNull TextView titleLabel) {
    this.rootView = rootView;
    this.guestNameLabel = guestNameLabel;
    this.releaseButton = releaseButton;
    this.selectPersonArea = selectPersonArea;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DordeTraEditTicketsCardViewReleaseLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DordeTraEditTicketsCardViewReleaseLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout parameters; attaching happens below and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.comp_tickets_edit_tickets_card_view_release_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DordeTraEditTicketsCardViewReleaseLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Example: passing a root inflated from the normal card layout finds guest_name_label, then
      // breaks at release_button, so the exception names release_button.
      id = R.id.guest_name_label;
      TextView guestNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (guestNameLabel == null) {
        break missingId;
      }

      id = R.id.release_button;
      TextView releaseButton = ViewBindings.findChildViewById(rootView, id);
      if (releaseButton == null) {
        break missingId;
      }

      id = R.id.select_person_area;
      FlexboxLayout selectPersonArea = ViewBindings.findChildViewById(rootView, id);
      if (selectPersonArea == null) {
        break missingId;
      }

      id = R.id.title_label;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root is then cast to LinearLayout without
      // a prior check.
      return new DordeTraEditTicketsCardViewReleaseLayoutBinding((LinearLayout) rootView,
          guestNameLabel, releaseButton, selectPersonArea, titleLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
