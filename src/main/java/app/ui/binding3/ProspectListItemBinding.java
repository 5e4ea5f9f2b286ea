/*
 * Binds one row of the prospects_list_item layout: a SwipeFrameLayout root holding headshot, name,
 * school, grad year, rating, multi-select check mark and quick-action views. Both inflate
 * overloads end in bind, which resolves twelve children by ID in a fixed order and throws a
 * NullPointerException naming the first one it cannot find. The root is exposed twice, through
 * getRoot() and through swipeFrame, and both are the same object.
 */
package app.ui.binding3;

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

public final class ProspectListItemBinding implements ViewBinding {
  @NonNull private final SwipeFrameLayout root;

  @NonNull public final ActiveIconView checkMarkIcon;

  @NonNull public final RelativeLayout contentViewLayout;

  /**
   * Typed as the library's RoundedImageView; if the headshot ID pointed at another view class, the
   * assignment in bind would fail with ClassCastException.
   */
  @NonNull public final RoundedImageView headshot;

  @NonNull public final LinearLayout headshotLayout;

  @NonNull public final RelativeLayout multiCheckLayout;

  @NonNull public final TextView prospectGradYear;

  @NonNull public final TextView prospectHsLocation;

  @NonNull public final TextView prospectHsName;

  /**
   * Not a child lookup: bind assigns the root view itself here, so swipeFrame and getRoot() refer
   * to one SwipeFrameLayout.
   */
  @NonNull public final SwipeFrameLayout swipeFrame;

  /**
   * Declared as AutofitTextView rather than TextView, so the layout's prospect_name element must
   * be that class or a subclass.
   */
  @NonNull public final AutofitTextView prospectName;

  @NonNull public final TextView prospectRating;

  @NonNull public final ImageView quickActionIcon;

  @NonNull public final RelativeLayout quickActionsLayout;

  /**
   * Private, so instances come only from bind, which ensures every argument is non-null before
   * construction.
   */
  private ProspectListItemBinding(@NonNull SwipeFrameLayout root,
      @NonNull ActiveIconView checkMarkIcon,
      @NonNull RelativeLayout contentViewLayout,
      @NonNull RoundedImageView headshot,
      @NonNull LinearLayout headshotLayout,
      @NonNull RelativeLayout multiCheckLayout,
      @NonNull TextView prospectGradYear,
      @NonNull TextView prospectHsLocation,
      @NonNull TextView prospectHsName,
      @NonNull SwipeFrameLayout swipeFrame,
      @NonNull AutofitTextView prospectName,
      @NonNull TextView prospectRating,
      @NonNull ImageView quickActionIcon,
      @NonNull RelativeLayout quickActionsLayout) {
    this.root = root;
    this.checkMarkIcon = checkMarkIcon;
    this.contentViewLayout = contentViewLayout;
    this.headshot = headshot;
    this.headshotLayout = headshotLayout;
    this.multiCheckLayout = multiCheckLayout;
    this.prospectGradYear = prospectGradYear;
    this.prospectHsLocation = prospectHsLocation;
    this.prospectHsName = prospectHsName;
    this.swipeFrame = swipeFrame;
    this.prospectName = prospectName;
    this.prospectRating = prospectRating;
    this.quickActionIcon = quickActionIcon;
    this.quickActionsLayout = quickActionsLayout;
  }

  @Override
  @NonNull
  public SwipeFrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ProspectListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProspectListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent so the row receives that container's layout params. Attachment
    // happens only through the explicit addView, when requested.
    View root = inflater.inflate(R.layout.prospects_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProspectListItemBinding bind(@NonNull View rootView) {
    int id;
    // The twelve lookups run in field order and the first null breaks out with id naming it. For
    // example, a missing prospect_hs_name means seven lookups passed and the eighth ID is
    // reported.
    missingId: {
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

      // Placed between lookups but only a cast of rootView, so it can never trigger the missing-ID
      // path. A root of another class throws ClassCastException here instead.
      SwipeFrameLayout swipeFrame = (SwipeFrameLayout) rootView;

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

      // rootView is cast again for the root parameter, so root and swipeFrame end up as the same
      // instance.
      return new ProspectListItemBinding((SwipeFrameLayout) rootView, checkMarkIcon,
          contentViewLayout, headshot, headshotLayout, multiCheckLayout, prospectGradYear,
          prospectHsLocation, prospectHsName, swipeFrame, prospectName, prospectRating,
          quickActionIcon, quickActionsLayout);
    }
    // getResourceName yields the package:type/entry form, and concat appends it to the fixed
    // prefix to form the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
