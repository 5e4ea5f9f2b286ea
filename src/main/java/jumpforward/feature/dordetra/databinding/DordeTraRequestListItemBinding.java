/*
 * Binds the comp_tickets_request_list_item layout to typed fields: a LinearLayout root and seven
 * required children. The children are a CircledAvatarImageView, an ActiveIconView, a nested
 * LinearLayout and four TextViews. inflate creates the tree without letting the inflater attach
 * it, then bind looks the children up one by one in a fixed order. A missing child stops the
 * lookups and raises a NullPointerException naming that id; otherwise the private constructor
 * stores every reference.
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
import jumpforward.foundation.resources.widget.avatar.CircledAvatarImageView;

public final class DordeTraRequestListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircledAvatarImageView requestAvatar;

  @NonNull
  public final TextView requestInfo;

  @NonNull
  public final TextView requestName;

  /**
   * A LinearLayout found by id inside the root, distinct from the root LinearLayout that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout selectAreaLayout;

  @NonNull
  public final ActiveIconView selectIndicator;

  @NonNull
  public final TextView ticketIcon;

  @NonNull
  public final TextView ticketsQuantity;

  private DordeTraRequestListItemBinding(@NonNull LinearLayout rootView,
      @NonNull CircledAvatarImageView requestAvatar, @NonNull TextView requestInfo,
      @NonNull TextView requestName, @NonNull LinearLayout selectAreaLayout,
      @NonNull ActiveIconView selectIndicator, @NonNull TextView ticketIcon,
      @NonNull TextView ticketsQuantity) {
    this.rootView = rootView;
    this.requestAvatar = requestAvatar;
    this.requestInfo = requestInfo;
    this.requestName = requestName;
    this.selectAreaLayout = selectAreaLayout;
    this.selectIndicator = selectIndicator;
    this.ticketIcon = ticketIcon;
    this.ticketsQuantity = ticketsQuantity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DordeTraRequestListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DordeTraRequestListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned View is this layout's root, which bind casts to
    // LinearLayout; with true it would be the parent.
    View root = inflater.inflate(R.layout.comp_tickets_request_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DordeTraRequestListItemBinding bind(@NonNull View rootView) {
    // Tracks the id being searched so the error path after the labelled block knows which one
    // failed.
    int id;
    missingId: {
      // Lookups run in this order. With request_avatar present and request_info missing, the
      // exception names request_info and the remaining five ids are never searched.
      id = R.id.request_avatar;
      CircledAvatarImageView requestAvatar = ViewBindings.findChildViewById(rootView, id);
      if (requestAvatar == null) {
        break missingId;
      }

      id = R.id.request_info;
      TextView requestInfo = ViewBindings.findChildViewById(rootView, id);
      if (requestInfo == null) {
        break missingId;
      }

      id = R.id.request_name;
      TextView requestName = ViewBindings.findChildViewById(rootView, id);
      if (requestName == null) {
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

      id = R.id.ticket_icon;
      TextView ticketIcon = ViewBindings.findChildViewById(rootView, id);
      if (ticketIcon == null) {
        break missingId;
      }

      id = R.id.tickets_quantity;
      TextView ticketsQuantity = ViewBindings.findChildViewById(rootView, id);
      if (ticketsQuantity == null) {
        break missingId;
      }

      // All seven references are non-null here; the root cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new DordeTraRequestListItemBinding((LinearLayout) rootView, requestAvatar,
          requestInfo, requestName, selectAreaLayout, selectIndicator, ticketIcon, ticketsQuantity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
