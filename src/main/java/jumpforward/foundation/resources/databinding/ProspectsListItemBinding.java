/*
 * Binds the prospects_list_item layout, whose root is a SwipeFrameLayout, exposing twelve child
 * views and the root as typed final fields. The inflate overloads build the tree and pass its root
 * to bind, which looks up every child in a fixed order and throws NullPointerException naming the
 * first missing one. prospectInfoLayout is the root itself, taken by cast rather than lookup. The
 * fields cover a RoundedImageView headshot, name, rating, grad-year and hs text views, a check
 * mark in a multi-check area, and a quick-action icon in its own layout.
 */
package jumpforward.foundation.resources.databinding;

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

import com.makeramen.roundedimageview.RoundedImageView;

import jumpforward.foundation.resources.R;
import jumpforward.foundation.resources.widget.ActiveIconView;
import jumpforward.foundation.resources.widget.swipeframe.SwipeFrameLayout;

import me.grantland.widget.AutofitTextView;

public final class ProspectsListItemBinding implements ViewBinding {
  /**
   * Same object as prospectInfoLayout; bind passes the root for both.
   */
  @NonNull
  private final SwipeFrameLayout rootView;

  @NonNull
  public final ActiveIconView checkMarkIcon;

  @NonNull
  public final RelativeLayout contentViewLayout;

  /**
   * A RoundedImageView from the makeramen library; the typed lookup in bind fails with
   * ClassCastException if the view under R.id.headshot is another type.
   */
  @NonNull
  public final RoundedImageView headshot;

  @NonNull
  public final LinearLayout headshotLayout;

  @NonNull
  public final RelativeLayout multiCheckLayout;

  @NonNull
  public final TextView prospectGradYear;

  @NonNull
  public final TextView prospectHsLocation;

  @NonNull
  public final TextView prospectHsName;

  /**
   * Not a separate view: bind assigns the root here, so changes to it affect getRoot() too.
   */
  @NonNull
  public final SwipeFrameLayout prospectInfoLayout;

  @NonNull
  public final AutofitTextView prospectName;

  @NonNull
  public final TextView prospectRating;

  @NonNull
  public final ImageView quickActionIcon;

  @NonNull
  public final RelativeLayout quickActionsLayout;

  private ProspectsListItemBinding(@NonNull SwipeFrameLayout rootView,
      @NonNull ActiveIconView checkMarkIcon, @NonNull RelativeLayout contentViewLayout,
      @NonNull RoundedImageView headshot, @NonNull LinearLayout headshotLayout,
      @NonNull RelativeLayout multiCheckLayout, @NonNull TextView prospectGradYear,
      @NonNull TextView prospectHsLocation, @NonNull TextView prospectHsName,
      @NonNull SwipeFrameLayout prospectInfoLayout, @NonNull AutofitTextView prospectName,
      @NonNull TextView prospectRating, @NonNull ImageView quickActionIcon,
      @NonNull RelativeLayout quickActionsLayout) {
    this.rootView = rootView;
    this.checkMarkIcon = checkMarkIcon;
    this.contentViewLayout = contentViewLayout;
    this.headshot = headshot;
    this.headshotLayout = headshotLayout;
    this.multiCheckLayout = multiCheckLayout;
    this.prospectGradYear = prospectGradYear;
    this.prospectHsLocation = prospectHsLocation;
    this.prospectHsName = prospectHsName;
    this.prospectInfoLayout = prospectInfoLayout;
    this.prospectName = prospectName;
    this.prospectRating = prospectRating;
    this.quickActionIcon = quickActionIcon;
    this.quickActionsLayout = quickActionsLayout;
  }

  @Override
  @NonNull
  public SwipeFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProspectsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProspectsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the SwipeFrameLayout root itself, and parent only
    // provides layout params. The root is added to parent afterwards when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.prospects_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProspectsListItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      // Lookups run in field order, and the first null one ends the block with id still set to its
      // id. Which name is reported therefore depends on this order.
      id = R.id.checkMarkIcon;
      ActiveIconView checkMarkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkMarkIcon == null) {
        break missingId;
      }

      id = R.id.contentViewLayout;
      RelativeLayout contentViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentViewLayout == null) {
        break missingId;
      }

      id = R.id.headshot;
      RoundedImageView headshot = ViewBindings.findChildViewById(rootView, id);
      if (headshot == null) {
        break missingId;
      }

      id = R.id.headshot_layout;
      LinearLayout headshotLayout = ViewBindings.findChildViewById(rootView, id);
      if (headshotLayout == null) {
        break missingId;
      }

      id = R.id.multiCheckLayout;
      RelativeLayout multiCheckLayout = ViewBindings.findChildViewById(rootView, id);
      if (multiCheckLayout == null) {
        break missingId;
      }

      id = R.id.prospect_grad_year;
      TextView prospectGradYear = ViewBindings.findChildViewById(rootView, id);
      if (prospectGradYear == null) {
        break missingId;
      }

      id = R.id.prospect_hs_location;
      TextView prospectHsLocation = ViewBindings.findChildViewById(rootView, id);
      if (prospectHsLocation == null) {
        break missingId;
      }

      id = R.id.prospect_hs_name;
      TextView prospectHsName = ViewBindings.findChildViewById(rootView, id);
      if (prospectHsName == null) {
        break missingId;
      }

      // No lookup and no id change: the root stands for prospectInfoLayout, so this step cannot
      // break out, and a root of another type throws ClassCastException here.
      SwipeFrameLayout prospectInfoLayout = (SwipeFrameLayout) rootView;

      // For example, if prospect_name and quickActionIcon are both absent, R.id.prospect_name is
      // the one reported.
      id = R.id.prospect_name;
      AutofitTextView prospectName = ViewBindings.findChildViewById(rootView, id);
      if (prospectName == null) {
        break missingId;
      }

      id = R.id.prospect_rating;
      TextView prospectRating = ViewBindings.findChildViewById(rootView, id);
      if (prospectRating == null) {
        break missingId;
      }

      id = R.id.quickActionIcon;
      ImageView quickActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (quickActionIcon == null) {
        break missingId;
      }

      id = R.id.quickActionsLayout;
      RelativeLayout quickActionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (quickActionsLayout == null) {
        break missingId;
      }

      // All twelve lookups have passed; the root is cast again for rootView, the same object as
      // prospectInfoLayout.
      return new ProspectsListItemBinding((SwipeFrameLayout) rootView, checkMarkIcon,
          contentViewLayout, headshot, headshotLayout, multiCheckLayout, prospectGradYear,
          prospectHsLocation, prospectHsName, prospectInfoLayout, prospectName, prospectRating,
          quickActionIcon, quickActionsLayout);
    }
    // getResourceName maps the failing id to its full resource name, which the
    // NullPointerException message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
