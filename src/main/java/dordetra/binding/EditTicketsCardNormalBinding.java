/*
 * Binds one edit-tickets card in its normal form: inflate builds the card from its layout, and
 * bind resolves five children into final fields: the guest name and title labels, the
 * select-person area, and the remove and transfer controls. Bind either finds all five or throws
 * naming the first missing id, so a returned instance never holds a null reference.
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

public final class EditTicketsCardNormalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView guestNameLabel;

  /**
   * A TextView used as a control; bind accepts it only if the view under R.id.remove_button is a
   * TextView, otherwise the assignment throws ClassCastException.
   */
  @NonNull
  public final TextView removeButton;

  @NonNull
  public final FlexboxLayout selectPersonArea;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final TextView transferButton;

  private EditTicketsCardNormalBinding(@NonNull LinearLayout rootView,
      @NonNull TextView guestNameLabel, @NonNull TextView removeButton,
      @NonNull FlexboxLayout selectPersonArea, @NonNull TextView titleLabel,
      @NonNull TextView transferButton) {
    this.rootView = rootView;
    this.guestNameLabel = guestNameLabel;
    this.removeButton = removeButton;
    this.selectPersonArea = selectPersonArea;
    this.titleLabel = titleLabel;
    this.transferButton = transferButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditTicketsCardNormalBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // Lookups stop at the first miss: if both title_label and transfer_button are absent, only
    // title_label is reported, since the break fires before transfer_button is searched.
    missingId: {
      id = R.id.guest_name_label;
      TextView guestNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (guestNameLabel == null) {
        break missingId;
      }

      id = R.id.remove_button;
      TextView removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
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

      id = R.id.transfer_button;
      TextView transferButton = ViewBindings.findChildViewById(rootView, id);
      if (transferButton == null) {
        break missingId;
      }

      // The root cast runs after all five lookups succeed, so a root that is not a LinearLayout
      // surfaces as ClassCastException only once its children check out.
      return new EditTicketsCardNormalBinding((LinearLayout) rootView, guestNameLabel, removeButton,
          selectPersonArea, titleLabel, transferButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static EditTicketsCardNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditTicketsCardNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for layout params; with attachToParent true, parent
    // must be non-null for the manual addView.
    View root = inflater.inflate(R.layout.comp_tickets_edit_tickets_card_view_normal_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
