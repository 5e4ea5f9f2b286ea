/*
 * Binds one sport row layout: a RelativeLayout root that holds a title LinearLayout and a
 * sport-name TextView. inflate hands the new root to bind. bind finds the two children by ID and
 * throws a NullPointerException naming the first one missing. profileCustomItemLayout is the root
 * itself, not a looked-up child.
 */
package jumpforward.feature.compliance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.compliance.R;

public final class CardRosterUserSportItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView, so changes made through either reference apply to the
   * one root view.
   */
  @NonNull
  public final RelativeLayout profileCustomItemLayout;

  @NonNull
  public final LinearLayout profileCustomItemTitleLayout;

  @NonNull
  public final TextView sportNameText;

  private CardRosterUserSportItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout profileCustomItemLayout,
      @NonNull LinearLayout profileCustomItemTitleLayout, @NonNull TextView sportNameText) {
    this.rootView = rootView;
    this.profileCustomItemLayout = profileCustomItemLayout;
    this.profileCustomItemTitleLayout = profileCustomItemTitleLayout;
    this.sportNameText = sportNameText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardRosterUserSportItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardRosterUserSportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here, because attachment is done by addView afterwards.
    // That addView call needs a non-null parent.
    View root = inflater.inflate(R.layout.card_roster_user_sport_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardRosterUserSportItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type fails with
      // ClassCastException before the missing-ID check. No ID lookup is needed, because this view
      // is the root.
      RelativeLayout view = (RelativeLayout) rootView;

      id = R.id.profileCustomItemTitleLayout;
      LinearLayout profileCustomItemTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileCustomItemTitleLayout == null) {
        break missingId;
      }

      id = R.id.sportNameText;
      TextView sportNameText = ViewBindings.findChildViewById(rootView, id);
      if (sportNameText == null) {
        break missingId;
      }

      return new CardRosterUserSportItemBinding((RelativeLayout) rootView, view,
          profileCustomItemTitleLayout, sportNameText);
    }
    // Reached only through a break, when id holds the child ID that findChildViewById could not
    // resolve. For example, if sportNameText is missing, that ID's resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
