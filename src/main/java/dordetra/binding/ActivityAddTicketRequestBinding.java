/*
 * Wraps the views of the add-ticket-request layout in typed final fields so callers reach them
 * without repeated lookups. inflate inflates the layout and passes its root to bind, or callers
 * use bind on an already inflated root. bind looks up each required child in a fixed order and
 * either builds the binding or throws, naming the first ID it could not find.
 */
package dordetra.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.flexbox.FlexboxLayout;

import it.gmariotti.cardslib.library.view.CardListView;


import app.view.RootViewProvider;
import app.view.ViewFinder;

import jumpforward.feature.dordetra.R;

public final class ActivityAddTicketRequestBinding implements RootViewProvider {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final FlexboxLayout eventSportLayout;

  @NonNull
  public final CardListView eventsListView;

  /**
   * Same object as root: bind casts the root view into this field rather than looking it up by ID.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FrameLayout progressBar;

  @NonNull
  public final TextView sportNameTextView;

  private ActivityAddTicketRequestBinding(@NonNull ConstraintLayout root,
      @NonNull LinearLayout emptyView, @NonNull FlexboxLayout eventSportLayout,
      @NonNull CardListView eventsListView, @NonNull ConstraintLayout contentLayout,
      @NonNull FrameLayout progressBar, @NonNull TextView sportNameTextView) {
    this.root = root;
    this.emptyView = emptyView;
    this.eventSportLayout = eventSportLayout;
    this.eventsListView = eventsListView;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.sportNameTextView = sportNameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityAddTicketRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddTicketRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so parent only supplies layout params; the view is then
    // added explicitly, which requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_add_ticket_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddTicketRequestBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so on a break id still names the missing
    // view; e.g. if empty_view is found but event_sport_layout is not, the message ends with
    // event_sport_layout's full resource name.
    missingId: {
      id = R.id.empty_view;
      LinearLayout emptyView = ViewFinder.findViewByIdRecursive(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.event_sport_layout;
      FlexboxLayout eventSportLayout = ViewFinder.findViewByIdRecursive(rootView, id);
      if (eventSportLayout == null) {
        break missingId;
      }

      id = R.id.events_list_view;
      CardListView eventsListView = ViewFinder.findViewByIdRecursive(rootView, id);
      if (eventsListView == null) {
        break missingId;
      }

      // Runs after the first three lookups, so a root that is not a ConstraintLayout fails here
      // with ClassCastException rather than with the missing-ID exception.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.progress_bar;
      FrameLayout progressBar = ViewFinder.findViewByIdRecursive(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sport_name_text_view;
      TextView sportNameTextView = ViewFinder.findViewByIdRecursive(rootView, id);
      if (sportNameTextView == null) {
        break missingId;
      }

      return new ActivityAddTicketRequestBinding((ConstraintLayout) rootView, emptyView, eventSportLayout, eventsListView, contentLayout, progressBar, sportNameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
