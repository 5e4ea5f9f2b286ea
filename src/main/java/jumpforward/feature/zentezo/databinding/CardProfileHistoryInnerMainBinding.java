/*
 * Binds the card_profile_history_inner_main layout, whose top view is a RelativeLayout, to typed
 * final fields for its icons, their layouts, a date, a title and two description texts. Either
 * inflate overload inflates the layout and hands its top view to bind. bind looks up each child by
 * id and builds an instance only when every one is present; otherwise it throws, naming the absent
 * id. The fields are fixed once built, so a binding stays tied to the one view tree it was made
 * from.
 */
package jumpforward.feature.zentezo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.zentezo.R;

public final class CardProfileHistoryInnerMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView historyActionIcon;

  @NonNull
  public final LinearLayout historyActionIconLayout;

  @NonNull
  public final TextView historyDate;

  @NonNull
  public final TextView historyDescriptionOne;

  @NonNull
  public final TextView historyDescriptionTwo;

  @NonNull
  public final ImageView historyIcon;

  @NonNull
  public final LinearLayout historyIconLayout;

  /**
   * Not a looked-up child: bind sets this to the root view itself, so this field and getRoot
   * return the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout historyInfoLayout;

  @NonNull
  public final TextView historyTitle;

  private CardProfileHistoryInnerMainBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView historyActionIcon, @NonNull LinearLayout historyActionIconLayout,
      @NonNull TextView historyDate, @NonNull TextView historyDescriptionOne,
      @NonNull TextView historyDescriptionTwo, @NonNull ImageView historyIcon,
      @NonNull LinearLayout historyIconLayout, @NonNull RelativeLayout historyInfoLayout,
      @NonNull TextView historyTitle) {
    this.rootView = rootView;
    this.historyActionIcon = historyActionIcon;
    this.historyActionIconLayout = historyActionIconLayout;
    this.historyDate = historyDate;
    this.historyDescriptionOne = historyDescriptionOne;
    this.historyDescriptionTwo = historyDescriptionTwo;
    this.historyIcon = historyIcon;
    this.historyIconLayout = historyIconLayout;
    this.historyInfoLayout = historyInfoLayout;
    this.historyTitle = historyTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardProfileHistoryInnerMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardProfileHistoryInnerMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps root as the layout's top view rather than parent, which bind relies on; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.card_profile_history_inner_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardProfileHistoryInnerMainBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // A break leaves this labeled block with id still set to the lookup that failed, skipping the
    // return and reaching the error path; lookups after it are never tried.
    missingId: {
      id = R.id.history_action_icon;
      ImageView historyActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (historyActionIcon == null) {
        break missingId;
      }

      id = R.id.history_action_icon_layout;
      LinearLayout historyActionIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyActionIconLayout == null) {
        break missingId;
      }

      id = R.id.history_date;
      TextView historyDate = ViewBindings.findChildViewById(rootView, id);
      if (historyDate == null) {
        break missingId;
      }

      id = R.id.history_description_one;
      TextView historyDescriptionOne = ViewBindings.findChildViewById(rootView, id);
      if (historyDescriptionOne == null) {
        break missingId;
      }

      id = R.id.history_description_two;
      TextView historyDescriptionTwo = ViewBindings.findChildViewById(rootView, id);
      if (historyDescriptionTwo == null) {
        break missingId;
      }

      id = R.id.history_icon;
      ImageView historyIcon = ViewBindings.findChildViewById(rootView, id);
      if (historyIcon == null) {
        break missingId;
      }

      id = R.id.history_icon_layout;
      LinearLayout historyIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyIconLayout == null) {
        break missingId;
      }

      // No lookup happens here, so id is not changed: the root doubles as historyInfoLayout, and a
      // root that is not a RelativeLayout throws ClassCastException.
      RelativeLayout historyInfoLayout = (RelativeLayout) rootView;

      id = R.id.history_title;
      TextView historyTitle = ViewBindings.findChildViewById(rootView, id);
      if (historyTitle == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; several share a type (TextView,
      // ImageView, LinearLayout), so a swap would still compile but put views in the wrong fields.
      return new CardProfileHistoryInnerMainBinding((RelativeLayout) rootView, historyActionIcon,
          historyActionIconLayout, historyDate, historyDescriptionOne, historyDescriptionTwo,
          historyIcon, historyIconLayout, historyInfoLayout, historyTitle);
    }
    // For example, if history_date is absent, id still holds R.id.history_date, and
    // getResourceName gives a package:type/entry name, so the message ends in id/history_date
    // rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
