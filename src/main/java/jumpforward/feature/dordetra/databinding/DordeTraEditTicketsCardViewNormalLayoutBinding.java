/*
 * Binds the comp_tickets_edit_tickets_card_view_normal_layout layout, whose LinearLayout root
 * holds four text views and one FlexboxLayout. The inflate overloads build the view tree and pass
 * its root to bind. bind resolves the five views by id in field order and throws at the first id
 * that is absent, so a returned binding has every field set.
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
 * Follows the same pattern as the other card bindings here. The ids guest_name_label,
 * select_person_area and title_label also appear in them, which works because each lookup searches
 * only below the root it is given.
 */
public final class DordeTraEditTicketsCardViewNormalLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView guestNameLabel;

  @NonNull
  public final TextView removeButton;

  @NonNull
  public final FlexboxLayout selectPersonArea;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final TextView transferButton;

  private DordeTraEditTicketsCardViewNormalLayoutBinding(@NonNull LinearLayout rootView,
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
  public static DordeTraEditTicketsCardViewNormalLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DordeTraEditTicketsCardViewNormalLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. When attachToParent is true, the root is added to parent
    // afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.comp_tickets_edit_tickets_card_view_normal_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DordeTraEditTicketsCardViewNormalLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Example: a root that has every id except transfer_button passes four lookups, then breaks
      // with id set to R.id.transfer_button, and the exception message carries that resource name.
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

      // The FlexboxLayout type is checked by the cast at this assignment, so a view with this id
      // of another class throws ClassCastException instead of the missing-view exception.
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

      // The root is cast to LinearLayout only after all five lookups succeed.
      return new DordeTraEditTicketsCardViewNormalLayoutBinding((LinearLayout) rootView,
          guestNameLabel, removeButton, selectPersonArea, titleLabel, transferButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
