/*
 * Binds one row of the request list. inflate creates the row layout, and bind resolves seven child
 * views: an avatar, the name and info texts, a select area LinearLayout with an ActiveIconView
 * indicator, a ticket icon text and a quantity text. These are wrapped with the LinearLayout root
 * in final public fields. The lookup order is fixed, and the first absent view stops binding with
 * a NullPointerException naming its id.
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
import jumpforward.foundation.resources.widget.avatar.CircledAvatarImageView;

public final class RequestListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircledAvatarImageView requestAvatar;

  @NonNull
  public final TextView requestInfo;

  @NonNull
  public final TextView requestName;

  /**
   * Found by id among the row's descendants, so it is a separate object from rootView even though
   * both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout selectAreaLayout;

  @NonNull
  public final ActiveIconView selectIndicator;

  @NonNull
  public final TextView ticketIcon;

  @NonNull
  public final TextView ticketsQuantity;

  private RequestListItemBinding(@NonNull LinearLayout rootView,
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
  public static RequestListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding afterwards keeps the returned root equal to the row itself.
    // Letting the inflater attach would return the parent instead.
    View root = inflater.inflate(R.layout.comp_tickets_request_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestListItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    // Seven lookups run in the order below. With request_name and ticket_icon both missing, the
    // third lookup breaks out first, so id is R.id.request_name when the message is built.
    missingId: {
      id = R.id.request_avatar;
      // findChildViewById is generic and its result is cast to the declared type. A view with this
      // id but of another class fails with ClassCastException at this assignment.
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

      // Arguments follow the lookup order, and the root is cast only here, after every child has
      // been found.
      return new RequestListItemBinding((LinearLayout) rootView, requestAvatar, requestInfo,
          requestName, selectAreaLayout, selectIndicator, ticketIcon, ticketsQuantity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
