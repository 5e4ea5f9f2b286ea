/*
 * Binds the release form of the edit-tickets card. It shares the guest_name_label,
 * select_person_area and title_label ids with the normal card but has a single release_button in
 * place of the remove and transfer controls. inflate builds the tree, and bind resolves the four
 * children or throws naming the first one absent.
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

import com.google.android.flexbox.FlexboxLayout;

import jumpforward.feature.dordetra.R;

public final class EditTicketsCardReleaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView guestNameLabel;

  /**
   * Held as a TextView; a different view type under R.id.release_button makes bind throw
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final TextView releaseButton;

  @NonNull
  public final FlexboxLayout selectPersonArea;

  @NonNull
  public final TextView titleLabel;

  private EditTicketsCardReleaseBinding(@NonNull LinearLayout rootView,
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
  public static EditTicketsCardReleaseBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // Example: a tree that has guest_name_label but no release_button breaks at the second check
    // with id set to R.id.release_button, and select_person_area and title_label are never
    // searched.
    missingId: {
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

      // The root is cast only after all four children are found.
      return new EditTicketsCardReleaseBinding((LinearLayout) rootView, guestNameLabel,
          releaseButton, selectPersonArea, titleLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static EditTicketsCardReleaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditTicketsCardReleaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; the root is attached afterward by hand, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.comp_tickets_edit_tickets_card_view_release_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
