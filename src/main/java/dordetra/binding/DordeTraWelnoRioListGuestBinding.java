/*
 * Binds the comp_tickets_guest_review_list_guest_view layout under a LinearLayout root: three text
 * labels, a divider, two LinearLayout areas and two ActiveIconView icons. Both inflate overloads
 * delegate to bind, which searches the eight ids in a fixed order. It stops at the first absent id
 * with a NullPointerException naming it, and otherwise builds the binding through the private
 * constructor. Because inflate can either attach to a parent or not, the same code serves
 * standalone views and views added to a container.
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
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class DordeTraWelnoRioListGuestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView createdDateLabel;

  @NonNull
  public final View dividerView;

  @NonNull
  public final LinearLayout guestInfoLayout;

  @NonNull
  public final TextView guestNameLabel;

  @NonNull
  public final TextView guestTypeLabel;

  @NonNull
  public final LinearLayout selectAreaLayout;

  /**
   * selectIndicator and statusIcon share the ActiveIconView type, so only the id used in bind
   * tells them apart.
   */
  @NonNull
  public final ActiveIconView selectIndicator;

  @NonNull
  public final ActiveIconView statusIcon;

  private DordeTraWelnoRioListGuestBinding(@NonNull LinearLayout root,
      @NonNull TextView createdDateLabel, @NonNull View dividerView,
      @NonNull LinearLayout guestInfoLayout, @NonNull TextView guestNameLabel,
      @NonNull TextView guestTypeLabel, @NonNull LinearLayout selectAreaLayout,
      @NonNull ActiveIconView selectIndicator, @NonNull ActiveIconView statusIcon) {
    this.root = root;
    this.createdDateLabel = createdDateLabel;
    this.dividerView = dividerView;
    this.guestInfoLayout = guestInfoLayout;
    this.guestNameLabel = guestNameLabel;
    this.guestTypeLabel = guestTypeLabel;
    this.selectAreaLayout = selectAreaLayout;
    this.selectIndicator = selectIndicator;
    this.statusIcon = statusIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DordeTraWelnoRioListGuestBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DordeTraWelnoRioListGuestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater uses parent only to build LayoutParams. When
    // attachToParent is true, parent must be non-null since addView is called on it.
    View root = inflater.inflate(R.layout.comp_tickets_guest_review_list_guest_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if guest_type_label is the first absent view, the four earlier searches succeed and
   * id holds R.id.guest_type_label. select_area_layout, select_indicator and status_icon are then
   * not searched at all.
   */
  @NonNull
  public static DordeTraWelnoRioListGuestBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.created_date_label;
      TextView createdDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (createdDateLabel == null) {
        break missingId;
      }

      // divider_view is also an id in the footer layout. The search is limited to this rootView's
      // hierarchy, so the two do not conflict.
      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.guest_info_layout;
      LinearLayout guestInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (guestInfoLayout == null) {
        break missingId;
      }

      id = R.id.guest_name_label;
      TextView guestNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (guestNameLabel == null) {
        break missingId;
      }

      id = R.id.guest_type_label;
      TextView guestTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (guestTypeLabel == null) {
        break missingId;
      }

      id = R.id.select_area_layout;
      LinearLayout selectAreaLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectAreaLayout == null) {
        break missingId;
      }

      id = R.id.select_indicator;
      ActiveIconView selectIndicator = ViewBindings.findChildViewById(rootView, id);
      if (selectIndicator == null) {
        break missingId;
      }

      id = R.id.status_icon;
      ActiveIconView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      // Only reached with all eight views non-null; the LinearLayout cast of rootView can still
      // throw ClassCastException.
      return new DordeTraWelnoRioListGuestBinding((LinearLayout) rootView, createdDateLabel,
          dividerView, guestInfoLayout, guestNameLabel, guestTypeLabel, selectAreaLayout,
          selectIndicator, statusIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
