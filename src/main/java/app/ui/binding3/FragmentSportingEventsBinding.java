/*
 * Wraps the fragment_sporting_events layout, a FrameLayout root holding an empty-state group
 * (layout, text and icon), a circular progress bar and a CardListView. bind resolves the five
 * children in a fixed order and returns a holder only when all are present, so code using the
 * fields needs no null checks. inflate and inflateAndAttach inflate the layout and hand the result
 * to bind.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;

import it.gmariotti.cardslib.library.view.CardListView;

import jumpforward.foundation.resources.R;

public final class FragmentSportingEventsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final ProgressBarCircularIndeterminate progressBar;

  @NonNull
  public final CardListView cardListView;

  private FragmentSportingEventsBinding(@NonNull FrameLayout root,
      @NonNull LinearLayout emptyLayout, @NonNull TextView emptyText,
      @NonNull ImageView emptyIcon,
      @NonNull ProgressBarCircularIndeterminate progressBar,
      @NonNull CardListView cardListView) {
    this.root = root;
    this.emptyLayout = emptyLayout;
    this.emptyText = emptyText;
    this.emptyIcon = emptyIcon;
    this.progressBar = progressBar;
    this.cardListView = cardListView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * Each step nests inside the previous success and reassigns id first, so at the throw id names
   * the step that failed.
   */
  @NonNull
  public static FragmentSportingEventsBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found when falling through to the throw
    int id = R.id.event_empty_layout;
    LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
    if (emptyLayout != null) {
      id = R.id.event_empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText != null) {
        // Like the other lookups this searches all of rootView's descendants, so the icon need not
        // sit inside emptyLayout.
        id = R.id.practice_logs_empty_icon;
        ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
        if (emptyIcon != null) {
          id = R.id.progressBar;
          ProgressBarCircularIndeterminate progressBar = ViewBindings.findChildViewById(rootView, id);
          if (progressBar != null) {
            id = R.id.sportingEventCardListView;
            CardListView cardListView = ViewBindings.findChildViewById(rootView, id);
            if (cardListView != null) {
              return new FragmentSportingEventsBinding((FrameLayout) rootView, emptyLayout, emptyText, emptyIcon, progressBar, cardListView);
            }
          }
        }
      }
    }
    // Example: if emptyLayout, emptyText and emptyIcon exist but progressBar does not, id was last
    // set to progressBar and the message names it; sportingEventCardListView is never checked.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static FragmentSportingEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static FragmentSportingEventsBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only shapes the layout params here; the view joins parent only through the
    // addView below.
    View view = inflater.inflate(R.layout.fragment_sporting_events, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
