/*
 * Binds the roster_studentathletes_list_item layout, whose root is a SwipeFrameLayout, to ten
 * typed child-view fields plus the root itself. Inflation leads into bind, which looks up each
 * child in a fixed order. It stops at the first one that is missing and reports its resource name
 * in a NullPointerException. Every field is final, so its references are fixed once the
 * constructor runs.
 */
package app.roster.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.makeramen.roundedimageview.RoundedImageView;

import app.view.RootViewProvider;
import app.view.ViewFinder;


import jumpforward.feature.compliance.R;
import jumpforward.foundation.resources.widget.ActiveIconView;
import jumpforward.foundation.resources.widget.swipeframe.SwipeFrameLayout;

import me.grantland.widget.AutofitTextView;

public final class FenroVanItemBinding implements RootViewProvider {
  /**
   * Same object as swipeFrame, because bind passes rootView for both.
   */
  @NonNull
  private final SwipeFrameLayout rootLayout;

  @NonNull
  public final AutofitTextView athleteGrade;

  @NonNull
  public final AutofitTextView athleteName;

  @NonNull
  public final LinearLayout athleteNameFrame;

  @NonNull
  public final ActiveIconView checkMarkIcon;

  @NonNull
  public final RelativeLayout contentViewLayout;

  @NonNull
  public final RelativeLayout multiCheckLayout;

  @NonNull
  public final ImageView quickActionIcon;

  @NonNull
  public final RelativeLayout quickActionsLayout;

  @NonNull
  public final RoundedImageView saHeadshot;

  @NonNull
  public final LinearLayout saHeadshotLayout;

  /**
   * Not looked up by id. Bind casts the root view itself, so this field and getRoot() return the
   * same instance.
   */
  @NonNull
  public final SwipeFrameLayout swipeFrame;

  /**
   * Private, so only bind builds instances, and only after every lookup has succeeded.
   */
  private FenroVanItemBinding(@NonNull SwipeFrameLayout rootLayout,
      @NonNull AutofitTextView athleteGrade, @NonNull AutofitTextView athleteName,
      @NonNull LinearLayout athleteNameFrame, @NonNull ActiveIconView checkMarkIcon,
      @NonNull RelativeLayout contentViewLayout, @NonNull RelativeLayout multiCheckLayout,
      @NonNull ImageView quickActionIcon, @NonNull RelativeLayout quickActionsLayout,
      @NonNull RoundedImageView saHeadshot, @NonNull LinearLayout saHeadshotLayout,
      @NonNull SwipeFrameLayout swipeFrame) {
    this.rootLayout = rootLayout;
    this.athleteGrade = athleteGrade;
    this.athleteName = athleteName;
    this.athleteNameFrame = athleteNameFrame;
    this.checkMarkIcon = checkMarkIcon;
    this.contentViewLayout = contentViewLayout;
    this.multiCheckLayout = multiCheckLayout;
    this.quickActionIcon = quickActionIcon;
    this.quickActionsLayout = quickActionsLayout;
    this.saHeadshot = saHeadshot;
    this.saHeadshotLayout = saHeadshotLayout;
    this.swipeFrame = swipeFrame;
  }

  @Override
  @NonNull
  public SwipeFrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FenroVanItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated row gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FenroVanItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, and the addView below attaches the
    // row instead. In that case parent must be non-null.
    View root = inflater.inflate(R.layout.roster_studentathletes_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FenroVanItemBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. When a check breaks out, the code after the block
    // knows which resource was missing.
    int id;
    missingId: {
      // Lookups run in this order, and if several views are absent only the first one is named.
      // For example, a layout lacking both athlete_name and sa_headshot reports athlete_name.
      id = R.id.athlete_grade;
      // If a view with this id exists but is of another type, the cast throws ClassCastException
      // instead of the missing-view error.
      AutofitTextView athleteGrade = (AutofitTextView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (athleteGrade == null) {
        break missingId;
      }

      id = R.id.athlete_name;
      AutofitTextView athleteName = (AutofitTextView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (athleteName == null) {
        break missingId;
      }

      id = R.id.athlete_name_frame;
      LinearLayout athleteNameFrame = (LinearLayout) ViewFinder.findViewByIdRecursive(rootView, id);
      if (athleteNameFrame == null) {
        break missingId;
      }

      id = R.id.checkMarkIcon;
      ActiveIconView checkMarkIcon = (ActiveIconView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (checkMarkIcon == null) {
        break missingId;
      }

      id = R.id.contentViewLayout;
      RelativeLayout contentViewLayout = (RelativeLayout) ViewFinder.findViewByIdRecursive(rootView, id);
      if (contentViewLayout == null) {
        break missingId;
      }

      id = R.id.multiCheckLayout;
      RelativeLayout multiCheckLayout = (RelativeLayout) ViewFinder.findViewByIdRecursive(rootView, id);
      if (multiCheckLayout == null) {
        break missingId;
      }

      id = R.id.quickActionIcon;
      ImageView quickActionIcon = (ImageView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (quickActionIcon == null) {
        break missingId;
      }

      id = R.id.quickActionsLayout;
      RelativeLayout quickActionsLayout = (RelativeLayout) ViewFinder.findViewByIdRecursive(rootView, id);
      if (quickActionsLayout == null) {
        break missingId;
      }

      id = R.id.sa_headshot;
      RoundedImageView saHeadshot = (RoundedImageView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (saHeadshot == null) {
        break missingId;
      }

      id = R.id.sa_headshot_layout;
      LinearLayout saHeadshotLayout = (LinearLayout) ViewFinder.findViewByIdRecursive(rootView, id);
      if (saHeadshotLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a SwipeFrameLayout. This check
      // comes only after all ten lookups have passed.
      SwipeFrameLayout swipeFrame = (SwipeFrameLayout) rootView;

      return new FenroVanItemBinding((SwipeFrameLayout) rootView, athleteGrade, athleteName, athleteNameFrame, checkMarkIcon, contentViewLayout, multiCheckLayout, quickActionIcon, quickActionsLayout, saHeadshot, saHeadshotLayout, swipeFrame);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
