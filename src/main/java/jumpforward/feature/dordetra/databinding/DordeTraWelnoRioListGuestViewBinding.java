/*
 * Binds the comp_tickets_guest_review_list_guest_view layout, a LinearLayout root with eight
 * required children. They include date, name and type labels, a divider, two LinearLayout
 * containers and two ActiveIconView icons held as selectIndicator and statusIcon. inflate creates
 * the tree and hands it to bind. bind checks each child in a fixed order and returns a binding
 * only when all are present, so holders of an instance never see a null field. A missing child
 * ends bind with a NullPointerException naming its id.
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
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class DordeTraWelnoRioListGuestViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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
   * Both icon fields use ActiveIconView, and a different view class at select_indicator or
   * status_icon throws ClassCastException during bind.
   */
  @NonNull
  public final ActiveIconView selectIndicator;

  @NonNull
  public final ActiveIconView statusIcon;

  /**
   * Private, so the typed fields can only be filled by bind after every lookup has succeeded.
   */
  private DordeTraWelnoRioListGuestViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView createdDateLabel, @NonNull View dividerView,
      @NonNull LinearLayout guestInfoLayout, @NonNull TextView guestNameLabel,
      @NonNull TextView guestTypeLabel, @NonNull LinearLayout selectAreaLayout,
      @NonNull ActiveIconView selectIndicator, @NonNull ActiveIconView statusIcon) {
    this.rootView = rootView;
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
    return rootView;
  }

  @NonNull
  public static DordeTraWelnoRioListGuestViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DordeTraWelnoRioListGuestViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; addView below does so when attachToParent is true, which
    // requires a non-null parent, and bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.comp_tickets_guest_review_list_guest_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DordeTraWelnoRioListGuestViewBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labelled block by break skips the constructor and reaches the throw, with id
    // still set to the failed lookup.
    missingId: {
      // Children are checked in this order; if guest_name_label and status_icon are both missing,
      // only guest_name_label is reported.
      id = R.id.created_date_label;
      TextView createdDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (createdDateLabel == null) {
        break missingId;
      }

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

      // Reached only after all eight lookups succeed; the root element must be a LinearLayout for
      // this cast.
      return new DordeTraWelnoRioListGuestViewBinding((LinearLayout) rootView,
          createdDateLabel, dividerView, guestInfoLayout, guestNameLabel, guestTypeLabel,
          selectAreaLayout, selectIndicator, statusIcon);
    }
    // getResourceName resolves the failing id to its package:type/entry form, so a missing status
    // icon yields a message ending in id/status_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
