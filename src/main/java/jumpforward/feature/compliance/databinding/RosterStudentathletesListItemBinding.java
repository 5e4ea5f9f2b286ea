/*
 * Wraps one inflated roster list-item view tree whose root is a SwipeFrameLayout, and holds typed
 * references to its text, icon, headshot and layout children so callers skip repeated lookups.
 * Either inflate overload builds the view from the roster_studentathletes_list_item layout and
 * passes it to bind. bind can also be called directly on an already-inflated view; it resolves
 * every child by resource id and then runs the private constructor. All fields are final and set
 * once at construction, so a binding instance stays tied to the one view tree it was built from.
 */
package jumpforward.feature.compliance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import jumpforward.feature.compliance.R;
import jumpforward.foundation.resources.widget.ActiveIconView;
import jumpforward.foundation.resources.widget.swipeframe.SwipeFrameLayout;

import me.grantland.widget.AutofitTextView;

/**
 * A view binding class for the roster_studentathletes_list_item.xml layout file
 */
public final class RosterStudentathletesListItemBinding implements ViewBinding {
  /**
   * The root is the swipe frame itself, so this is the same view object as
   * fenroVanInfoLayout.
   */
  @NonNull
  private final SwipeFrameLayout rootView;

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

  @NonNull
  public final SwipeFrameLayout fenroVanInfoLayout;

  private RosterStudentathletesListItemBinding(@NonNull SwipeFrameLayout rootView,
      @NonNull AutofitTextView athleteGrade, @NonNull AutofitTextView athleteName,
      @NonNull LinearLayout athleteNameFrame, @NonNull ActiveIconView checkMarkIcon,
      @NonNull RelativeLayout contentViewLayout, @NonNull RelativeLayout multiCheckLayout,
      @NonNull ImageView quickActionIcon, @NonNull RelativeLayout quickActionsLayout,
      @NonNull RoundedImageView saHeadshot, @NonNull LinearLayout saHeadshotLayout,
      @NonNull SwipeFrameLayout fenroVanInfoLayout) {
    this.rootView = rootView;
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
    this.fenroVanInfoLayout = fenroVanInfoLayout;
  }

  @Override
  @NonNull
  public SwipeFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RosterStudentathletesListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached, so
    // callers must add it to a layout themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RosterStudentathletesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, which still lets a given parent supply layout
    // params for the root, while the addView below does the attaching. Passing attachToParent as
    // true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.roster_studentathletes_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a child id is missing the exception is thrown with the
    // root already added to the parent.
    return bind(root);
  }

  @NonNull
  public static RosterStudentathletesListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its resource id in id before searching, so a break out of this labeled
    // block leaves id naming the first missing view, in the order checked below. Only a full pass
    // reaches the return.
    missingId: {
      id = R.id.athlete_grade;
      AutofitTextView athleteGrade = ViewBindings.findChildViewById(rootView, id);
      if (athleteGrade == null) {
        break missingId;
      }

      id = R.id.athlete_name;
      AutofitTextView athleteName = ViewBindings.findChildViewById(rootView, id);
      if (athleteName == null) {
        break missingId;
      }

      id = R.id.athlete_name_frame;
      LinearLayout athleteNameFrame = ViewBindings.findChildViewById(rootView, id);
      if (athleteNameFrame == null) {
        break missingId;
      }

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

      id = R.id.multiCheckLayout;
      RelativeLayout multiCheckLayout = ViewBindings.findChildViewById(rootView, id);
      if (multiCheckLayout == null) {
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

      id = R.id.sa_headshot;
      RoundedImageView saHeadshot = ViewBindings.findChildViewById(rootView, id);
      if (saHeadshot == null) {
        break missingId;
      }

      id = R.id.sa_headshot_layout;
      LinearLayout saHeadshotLayout = ViewBindings.findChildViewById(rootView, id);
      if (saHeadshotLayout == null) {
        break missingId;
      }

      // The swipe frame is the root itself rather than a child, so it is taken by casting rootView
      // instead of by lookup. A root of any other type throws ClassCastException here, after all
      // child lookups have passed.
      SwipeFrameLayout fenroVanInfoLayout = (SwipeFrameLayout) rootView;

      return new RosterStudentathletesListItemBinding((SwipeFrameLayout) rootView, athleteGrade,
          athleteName, athleteNameFrame, checkMarkIcon, contentViewLayout, multiCheckLayout,
          quickActionIcon, quickActionsLayout, saHeadshot, saHeadshotLayout, fenroVanInfoLayout);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view. For example, if the athlete_name child is absent, the message ends in
    // id/athlete_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
