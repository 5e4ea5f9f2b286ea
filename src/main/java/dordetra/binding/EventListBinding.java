/*
 * Binds the event list fragment layout: inflate builds the tree from its fragment layout, and bind
 * resolves sixteen children into final fields. Among them are third-party widgets (a FlexboxLayout
 * filter group, a ProgressBarCircularIndeterminate and a CardListView) next to plain TextViews and
 * layouts. Lookups run in a fixed order and stop at the first miss, so bind either returns an
 * instance with every field set or throws a NullPointerException naming one absent id. The
 * instance holds no state beyond these references, and getRoot returns the same LinearLayout bind
 * was given.
 */
package dordetra.binding;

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

public final class EventListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A Flexbox container from a third-party library; the lookup succeeds only if the view under
   * this id is that class or a subclass.
   */
  @NonNull
  public final FlexboxLayout dordeTraEventsFilterGroup;

  /**
   * findViewById ignores visibility, so this view must exist in the inflated tree even when it is
   * not shown; the same holds for every field below.
   */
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

  /**
   * Typed as the library's ProgressBarCircularIndeterminate, so a plain ProgressBar under
   * R.id.progressBar would make bind fail with ClassCastException.
   */
  @NonNull
  public final ProgressBarCircularIndeterminate progressBar;

  @NonNull
  public final FlexboxLayout sportInfo;

  @NonNull
  public final TextView sportInfoLabel;

  /**
   * A CardListView from a third-party card library; bind only finds it, and filling it is left to
   * whoever holds the binding.
   */
  @NonNull
  public final CardListView sportingEventCardListView;

  @NonNull
  public final FrameLayout sportingEventsFrame;

  @NonNull
  public final TextView sportsOptionIndicator;

  /**
   * Private and reached only from bind, which has already checked every argument for null; the
   * constructor itself stores them unchecked.
   */
  private EventListBinding(@NonNull LinearLayout rootView,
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
  public static EventListBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // Example: if the tree lacks noResultsFound, the first six lookups succeed, the seventh sets
    // id to R.id.noResultsFound and breaks, the nine later views are never searched, and the
    // exception message names that id.
    missingId: {
      id = R.id.dordeTraEventsFilterGroup;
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

      // The root cast runs last, after all sixteen children are found; a root that is not a
      // LinearLayout then fails with ClassCastException.
      return new EventListBinding((LinearLayout) rootView, dordeTraEventsFilterGroup,
          emptyEventView, homeAwayIndicator, homeAwayInfo, homeAwayInfoTitle, noEventsAvailable,
          noResultsFound, openCloseIndicator, openCloseInfo, openCloseInfoTitle, progressBar,
          sportInfo, sportInfoLabel, sportingEventCardListView, sportingEventsFrame,
          sportsOptionIndicator);
    }
    // Only reached by a break, with id holding the id of the first missing view; getResourceName
    // turns it into the readable name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static EventListBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent provides layout params and nothing is attached, leaving that
    // to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when given, only shapes the root's layout params; attaching is done separately
    // below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_comp_tickets_event_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws with the root already added to parent.
    return bind(root);
  }
}
