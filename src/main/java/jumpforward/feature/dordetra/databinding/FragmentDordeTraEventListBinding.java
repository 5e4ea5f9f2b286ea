/*
 * Binds layout fragment_comp_tickets_event_list, whose root LinearLayout contains sixteen required
 * views held as public fields. inflate creates the tree and hands the root to bind, which looks
 * each id up in a fixed order and stops at the first one missing with a NullPointerException
 * naming it. Only when all sixteen are found is the root cast and the binding built, so every
 * field of a returned binding is non-null. No public field holds the root; callers reach it only
 * through getRoot.
 */
package jumpforward.feature.dordetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;
import com.google.android.flexbox.FlexboxLayout;

import it.gmariotti.cardslib.library.view.CardListView;

import jumpforward.feature.dordetra.R;

public final class FragmentDordeTraEventListBinding implements ViewBinding {
  /**
   * Private; returned by getRoot and not duplicated in any public field, unlike bindings whose
   * root also has its own id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlexboxLayout dordeTraEventsFilterGroup;

  @NonNull
  public final CoordinatorLayout emptyEventView;

  @NonNull
  public final TextView homeAwayIndicator;

  @NonNull
  public final LinearLayout homeAwayInfo;

  @NonNull
  public final TextView homeAwayInfoTitle;

  @NonNull
  public final TextView noEventsAvailable;

  @NonNull
  public final TextView noResultsFound;

  @NonNull
  public final TextView openCloseIndicator;

  @NonNull
  public final LinearLayout openCloseInfo;

  @NonNull
  public final TextView openCloseInfoTitle;

  @NonNull
  public final ProgressBarCircularIndeterminate progressBar;

  @NonNull
  public final FlexboxLayout sportInfo;

  @NonNull
  public final TextView sportInfoLabel;

  @NonNull
  public final CardListView sportingEventCardListView;

  @NonNull
  public final FrameLayout sportingEventsFrame;

  @NonNull
  public final TextView sportsOptionIndicator;

  private FragmentDordeTraEventListBinding(@NonNull LinearLayout rootView,
      @NonNull FlexboxLayout dordeTraEventsFilterGroup,
      @NonNull CoordinatorLayout emptyEventView, @NonNull TextView homeAwayIndicator,
      @NonNull LinearLayout homeAwayInfo, @NonNull TextView homeAwayInfoTitle,
      @NonNull TextView noEventsAvailable, @NonNull TextView noResultsFound,
      @NonNull TextView openCloseIndicator, @NonNull LinearLayout openCloseInfo,
      @NonNull TextView openCloseInfoTitle,
      @NonNull ProgressBarCircularIndeterminate progressBar, @NonNull FlexboxLayout sportInfo,
      @NonNull TextView sportInfoLabel, @NonNull CardListView sportingEventCardListView,
      @NonNull FrameLayout sportingEventsFrame, @NonNull TextView sportsOptionIndicator) {
    this.rootView = rootView;
    this.dordeTraEventsFilterGroup = dordeTraEventsFilterGroup;
    this.emptyEventView = emptyEventView;
    this.homeAwayIndicator = homeAwayIndicator;
    this.homeAwayInfo = homeAwayInfo;
    this.homeAwayInfoTitle = homeAwayInfoTitle;
    this.noEventsAvailable = noEventsAvailable;
    this.noResultsFound = noResultsFound;
    this.openCloseIndicator = openCloseIndicator;
    this.openCloseInfo = openCloseInfo;
    this.openCloseInfoTitle = openCloseInfoTitle;
    this.progressBar = progressBar;
    this.sportInfo = sportInfo;
    this.sportInfoLabel = sportInfoLabel;
    this.sportingEventCardListView = sportingEventCardListView;
    this.sportingEventsFrame = sportingEventsFrame;
    this.sportsOptionIndicator = sportsOptionIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDordeTraEventListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root has no container layout params until a
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDordeTraEventListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is this layout's root rather than parent.
    View root = inflater.inflate(R.layout.fragment_comp_tickets_event_list, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here, before bind has
      // checked any child.
      parent.addView(root);
    }
    // bind runs after the optional attach, so a missing child throws with the root already added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentDordeTraEventListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // Lookups follow the field order; the first null breaks out, so later ids are never checked
      // and only the first missing id is reported. With homeAwayInfo and progressBar both absent,
      // the message names homeAwayInfo.
      id = R.id.dordeTraEventsFilterGroup;
      // findChildViewById searches the views below rootView and returns null when none of them has
      // the id.
      FlexboxLayout dordeTraEventsFilterGroup = ViewBindings.findChildViewById(rootView, id);
      if (dordeTraEventsFilterGroup == null) {
        break missingId;
      }

      id = R.id.emptyEventView;
      CoordinatorLayout emptyEventView = ViewBindings.findChildViewById(rootView, id);
      if (emptyEventView == null) {
        break missingId;
      }

      id = R.id.homeAwayIndicator;
      TextView homeAwayIndicator = ViewBindings.findChildViewById(rootView, id);
      if (homeAwayIndicator == null) {
        break missingId;
      }

      id = R.id.homeAwayInfo;
      LinearLayout homeAwayInfo = ViewBindings.findChildViewById(rootView, id);
      if (homeAwayInfo == null) {
        break missingId;
      }

      id = R.id.homeAwayInfoTitle;
      TextView homeAwayInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeAwayInfoTitle == null) {
        break missingId;
      }

      id = R.id.noEventsAvailable;
      TextView noEventsAvailable = ViewBindings.findChildViewById(rootView, id);
      if (noEventsAvailable == null) {
        break missingId;
      }

      id = R.id.noResultsFound;
      TextView noResultsFound = ViewBindings.findChildViewById(rootView, id);
      if (noResultsFound == null) {
        break missingId;
      }

      id = R.id.openCloseIndicator;
      TextView openCloseIndicator = ViewBindings.findChildViewById(rootView, id);
      if (openCloseIndicator == null) {
        break missingId;
      }

      id = R.id.openCloseInfo;
      LinearLayout openCloseInfo = ViewBindings.findChildViewById(rootView, id);
      if (openCloseInfo == null) {
        break missingId;
      }

      id = R.id.openCloseInfoTitle;
      TextView openCloseInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (openCloseInfoTitle == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // The generic result takes the declared type at this assignment; a progressBar view of
      // another class throws ClassCastException here instead of the missing-view error.
      ProgressBarCircularIndeterminate progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sportInfo;
      FlexboxLayout sportInfo = ViewBindings.findChildViewById(rootView, id);
      if (sportInfo == null) {
        break missingId;
      }

      id = R.id.sportInfoLabel;
      TextView sportInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (sportInfoLabel == null) {
        break missingId;
      }

      id = R.id.sportingEventCardListView;
      // Only the presence and type of the CardListView are checked; no adapter or content is set
      // up here.
      CardListView sportingEventCardListView = ViewBindings.findChildViewById(rootView, id);
      if (sportingEventCardListView == null) {
        break missingId;
      }

      id = R.id.sportingEventsFrame;
      FrameLayout sportingEventsFrame = ViewBindings.findChildViewById(rootView, id);
      if (sportingEventsFrame == null) {
        break missingId;
      }

      id = R.id.sportsOptionIndicator;
      TextView sportsOptionIndicator = ViewBindings.findChildViewById(rootView, id);
      if (sportsOptionIndicator == null) {
        break missingId;
      }

      // The root is cast only here, after all sixteen lookups, so a root that is not a
      // LinearLayout throws ClassCastException and not the missing-view exception.
      return new FragmentDordeTraEventListBinding((LinearLayout) rootView,
          dordeTraEventsFilterGroup, emptyEventView, homeAwayIndicator, homeAwayInfo,
          homeAwayInfoTitle, noEventsAvailable, noResultsFound, openCloseIndicator, openCloseInfo,
          openCloseInfoTitle, progressBar, sportInfo, sportInfoLabel, sportingEventCardListView,
          sportingEventsFrame, sportsOptionIndicator);
    }
    // Reached only by break; id is the id that returned null, and getResourceName expands it to
    // its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
