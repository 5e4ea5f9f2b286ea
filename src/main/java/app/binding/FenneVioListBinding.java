/*
 * Binds the fragment_practice_logs_list layout, whose root is a NotifyingScrollView holding a
 * card, several LinearLayouts, an empty-state icon and text, a progress bar and two TextViews.
 * inflate inflates and optionally attaches the root, then calls bind. bind resolves ten views by
 * ID in a fixed order, takes the scroll view from the root itself rather than by lookup, and
 * throws a NullPointerException with the first ID not found. The resulting binding exposes the
 * root twice, through getRoot and as scrollView.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;

import it.gmariotti.cardslib.library.view.CardViewNative;

import jumpforward.feature.fenrovan.R;
import jumpforward.foundation.resources.widget.NotifyingScrollView;

import app.view.RootViewProvider;
import app.view.ViewFinder;


public final class FenneVioListBinding implements RootViewProvider {
  /**
   * The same object as scrollView; both are assigned from the view passed to bind.
   */
  @NonNull
  private final NotifyingScrollView rootView;

  @NonNull
  public final CardViewNative cardFenneVio;

  @NonNull
  public final LinearLayout fenneVioLinearLayout;

  /**
   * Not looked up by ID; bind stores the root view here, so this field and getRoot return one
   * object.
   */
  @NonNull
  public final NotifyingScrollView scrollView;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final LinearLayout fenneVioLayout;

  @NonNull
  public final ProgressBarCircularIndeterminate progressBar;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView dateRangeText;

  @NonNull
  public final TextView sentByText;

  private FenneVioListBinding(@NonNull NotifyingScrollView rootView,
      @NonNull CardViewNative cardFenneVio, @NonNull LinearLayout fenneVioLinearLayout,
      @NonNull NotifyingScrollView scrollView, @NonNull ImageView emptyIcon,
      @NonNull LinearLayout emptyLayout, @NonNull TextView emptyText,
      @NonNull LinearLayout fenneVioLayout,
      @NonNull ProgressBarCircularIndeterminate progressBar, @NonNull LinearLayout titleLayout,
      @NonNull TextView dateRangeText, @NonNull TextView sentByText) {
    this.rootView = rootView;
    this.cardFenneVio = cardFenneVio;
    this.fenneVioLinearLayout = fenneVioLinearLayout;
    this.scrollView = scrollView;
    this.emptyIcon = emptyIcon;
    this.emptyLayout = emptyLayout;
    this.emptyText = emptyText;
    this.fenneVioLayout = fenneVioLayout;
    this.progressBar = progressBar;
    this.titleLayout = titleLayout;
    this.dateRangeText = dateRangeText;
    this.sentByText = sentByText;
  }

  @Override
  @NonNull
  public NotifyingScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FenneVioListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FenneVioListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same inflate-then-attach pattern as the other bindings: a true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_practice_logs_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FenneVioListBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup below writes its constant to id first, so the code after the block knows which
    // one failed; with cardFenneVio present and the linear layout absent, the message names
    // card_practice_logs_linear_layout.
    missingId: {
      id = R.ViewId.cardFenneVio;
      CardViewNative cardFenneVio = (CardViewNative) ViewFinder.findViewByIdRecursive(rootView, id);
      if (cardFenneVio == null) {
        break missingId;
      }
      // The field fenneVioLinearLayout is bound from this snake_case ID; IDs here mix naming
      // styles, so search by the constant, not the field name.
      id = R.ViewId.card_practice_logs_linear_layout;
      LinearLayout fenneVioLinearLayout = (LinearLayout) ViewFinder.findViewByIdRecursive(rootView, id);
      if (fenneVioLinearLayout == null) {
        break missingId;
      }

      // The root itself is the scroll view, so this cast needs no null check; it throws
      // ClassCastException if the layout root is any other type, before the remaining lookups run.
      NotifyingScrollView scrollView = (NotifyingScrollView) rootView;

      id = R.ViewId.practice_logs_empty_icon;
      ImageView emptyIcon = (ImageView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }
      id = R.ViewId.practice_logs_empty_layout;
      LinearLayout emptyLayout = (LinearLayout) ViewFinder.findViewByIdRecursive(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      id = R.ViewId.practice_logs_empty_text;
      TextView emptyText = (TextView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (emptyText == null) {
        break missingId;
      }
      id = R.ViewId.practice_logs_layout;
      LinearLayout fenneVioLayout = (LinearLayout) ViewFinder.findViewByIdRecursive(rootView, id);
      if (fenneVioLayout == null) {
        break missingId;
      }
      // Uses the same progressBar ID constant as ClassScheduleBinding and
      // FenneVioEventListBinding.
      id = R.ViewId.progressBar;
      ProgressBarCircularIndeterminate progressBar = (ProgressBarCircularIndeterminate) ViewFinder.findViewByIdRecursive(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.ViewId.title_layout;
      LinearLayout titleLayout = (LinearLayout) ViewFinder.findViewByIdRecursive(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      id = R.ViewId.txtDateRange;
      TextView dateRangeText = (TextView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (dateRangeText == null) {
        break missingId;
      }
      id = R.ViewId.txtSentBy;
      TextView sentByText = (TextView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (sentByText == null) {
        break missingId;
      }

      // The root is cast again here and passed as both rootView and scrollView.
      return new FenneVioListBinding((NotifyingScrollView) rootView, cardFenneVio,
          fenneVioLinearLayout, scrollView, emptyIcon, emptyLayout, emptyText,
          fenneVioLayout, progressBar, titleLayout, dateRangeText, sentByText);
    }
    // Reached only through a break, after which id holds the constant of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
