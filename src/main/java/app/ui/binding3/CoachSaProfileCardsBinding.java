/*
 * Binds the coach profile cards screen, whose root is a NotifyingScrollView holding two
 * CardViewNative cards, a workflow CardView, a circular progress bar, a profile LinearLayout and a
 * placeholder FrameLayout. bind resolves six children by ID in a fixed order and stops at the
 * first one that is missing, throwing a NullPointerException that names its ID. The root is stored
 * twice: once as the private root behind getRoot and once as the public scrollView field. inflate
 * creates the layout unattached, adds it to the parent if asked, and then binds it.
 */
package app.ui.binding3;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;

import it.gmariotti.cardslib.library.view.CardViewNative;

import app.view.RootViewProvider;
import app.view.ViewFinder;
import jumpforward.foundation.resources.R;
import jumpforward.foundation.resources.widget.NotifyingScrollView;

public final class CoachSaProfileCardsBinding implements RootViewProvider {
  @NonNull
  private final NotifyingScrollView root;

  @NonNull
  public final CardViewNative cardBottom;

  @NonNull
  public final ProgressBarCircularIndeterminate cardCoreProgress;

  @NonNull
  public final LinearLayout cardProfileLinearLayout;

  /**
   * Refers to the same view as root; it is not a separate child found by ID.
   */
  @NonNull
  public final NotifyingScrollView scrollView;

  @NonNull
  public final CardViewNative cardTop;

  @NonNull
  public final CardView cardWorkflow;

  @NonNull
  public final FrameLayout placeholderLayout;

  private CoachSaProfileCardsBinding(@NonNull NotifyingScrollView root,
      @NonNull CardViewNative cardBottom,
      @NonNull ProgressBarCircularIndeterminate cardCoreProgress,
      @NonNull LinearLayout cardProfileLinearLayout,
      @NonNull NotifyingScrollView scrollView,
      @NonNull CardViewNative cardTop, @NonNull CardView cardWorkflow,
      @NonNull FrameLayout placeholderLayout) {
    this.root = root;
    this.cardBottom = cardBottom;
    this.cardCoreProgress = cardCoreProgress;
    this.cardProfileLinearLayout = cardProfileLinearLayout;
    this.scrollView = scrollView;
    this.cardTop = cardTop;
    this.cardWorkflow = cardWorkflow;
    this.placeholderLayout = placeholderLayout;
  }

  @Override
  @NonNull
  public NotifyingScrollView getRoot() {
    return root;
  }

  @NonNull
  public static CoachSaProfileCardsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up ID so a missing view can be reported by name.
    int id;
    // Six IDs are checked; if card_bottom and cardCoreProgress exist but
    // card_profile_linear_layout does not, the block exits at the third check and the message
    // names that third ID.
    missingId: {
      id = R.IdRes.card_bottom;
      CardViewNative cardBottom = ViewFinder.findViewByIdRecursive(rootView, id);
      if (cardBottom == null) {
        break missingId;
      }

      id = R.IdRes.cardCoreProgress;
      ProgressBarCircularIndeterminate cardCoreProgress = ViewFinder.findViewByIdRecursive(rootView, id);
      if (cardCoreProgress == null) {
        break missingId;
      }

      id = R.IdRes.card_profile_linear_layout;
      LinearLayout cardProfileLinearLayout = ViewFinder.findViewByIdRecursive(rootView, id);
      if (cardProfileLinearLayout == null) {
        break missingId;
      }

      // This cast comes after the first three lookups, so a missing view among those is reported
      // before a root of the wrong type raises ClassCastException.
      NotifyingScrollView scrollView = (NotifyingScrollView) rootView;

      id = R.IdRes.card_top;
      CardViewNative cardTop = ViewFinder.findViewByIdRecursive(rootView, id);
      if (cardTop == null) {
        break missingId;
      }

      id = R.IdRes.card_workflow;
      CardView cardWorkflow = ViewFinder.findViewByIdRecursive(rootView, id);
      if (cardWorkflow == null) {
        break missingId;
      }

      id = R.IdRes.placeholder_layout;
      FrameLayout placeholderLayout = ViewFinder.findViewByIdRecursive(rootView, id);
      if (placeholderLayout == null) {
        break missingId;
      }

      // The same rootView is passed as both root and scrollView.
      return new CoachSaProfileCardsBinding((NotifyingScrollView) rootView, cardBottom, cardCoreProgress, cardProfileLinearLayout, scrollView, cardTop, cardWorkflow, placeholderLayout);
    }
    // getResourceName turns the integer ID into its full resource name (package, type and entry)
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CoachSaProfileCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoachSaProfileCardsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params here; the view is added to it below when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_coach_sa_profile_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
