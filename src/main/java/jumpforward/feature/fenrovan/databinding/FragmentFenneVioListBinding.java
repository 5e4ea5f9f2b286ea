/*
 * Binds the practice-log list screen, whose root is a NotifyingScrollView. inflate builds
 * fragment_practice_logs_list and passes the root to bind. bind looks up ten views by ID,
 * null-checking each, and reuses the root itself as the eleventh field. It then returns a holder
 * whose fields are final, and every one of them is found under that single root.
 */
package jumpforward.feature.fenrovan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;

import it.gmariotti.cardslib.library.view.CardViewNative;

import jumpforward.feature.fenrovan.R;
import jumpforward.foundation.resources.widget.NotifyingScrollView;

/**
 * The root and cardFenneVioScrollview are the same NotifyingScrollView object, so getRoot()
 * and that field always agree.
 */
public final class FragmentFenneVioListBinding implements ViewBinding {
  /**
   * Typed as NotifyingScrollView rather than a plain ViewGroup, so getRoot hands callers the
   * subclass without a cast.
   */
  private final NotifyingScrollView rootView;

  public final CardViewNative cardFenneVio;

  public final LinearLayout cardFenneVioLinearLayout;

  public final NotifyingScrollView cardFenneVioScrollview;

  public final ImageView fenneVioEmptyIcon;

  public final LinearLayout fenneVioEmptyLayout;

  public final TextView fenneVioEmptyText;

  public final LinearLayout fenneVioLayout;

  public final ProgressBarCircularIndeterminate progressBar;

  public final LinearLayout titleLayout;

  public final TextView txtDateRange;

  public final TextView txtSentBy;

  private FragmentFenneVioListBinding(NotifyingScrollView rootView,
      CardViewNative cardFenneVio, LinearLayout cardFenneVioLinearLayout,
      NotifyingScrollView cardFenneVioScrollview, ImageView fenneVioEmptyIcon,
      LinearLayout fenneVioEmptyLayout, TextView fenneVioEmptyText,
      LinearLayout fenneVioLayout, ProgressBarCircularIndeterminate progressBar,
      LinearLayout titleLayout, TextView txtDateRange, TextView txtSentBy) {
    this.rootView = rootView;
    this.cardFenneVio = cardFenneVio;
    this.cardFenneVioLinearLayout = cardFenneVioLinearLayout;
    this.cardFenneVioScrollview = cardFenneVioScrollview;
    this.fenneVioEmptyIcon = fenneVioEmptyIcon;
    this.fenneVioEmptyLayout = fenneVioEmptyLayout;
    this.fenneVioEmptyText = fenneVioEmptyText;
    this.fenneVioLayout = fenneVioLayout;
    this.progressBar = progressBar;
    this.titleLayout = titleLayout;
    this.txtDateRange = txtDateRange;
    this.txtSentBy = txtSentBy;
  }

  @Override
  public NotifyingScrollView getRoot() {
    return rootView;
  }

  public static FragmentFenneVioListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentFenneVioListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached, then attached by hand below; attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_practice_logs_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups start with cardFenneVio. When several views are absent, the message names only the
   * earliest in this order.
   */
  public static FragmentFenneVioListBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.cardFenneVio;
      CardViewNative cardFenneVio = ViewBindings.findChildViewById(rootView, id);
      if (cardFenneVio == null) {
        break missingId;
      }

      // Field names and resource IDs differ here. This lookup and the practice_logs_* ones below
      // use the layout's IDs, so renaming a field does not change which view is found.
      id = R.id.card_practice_logs_linear_layout;
      LinearLayout cardFenneVioLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardFenneVioLinearLayout == null) {
        break missingId;
      }

      // No lookup is made for this field, so it can never be the one reported missing. The cast
      // throws ClassCastException if the layout's root is any other type, before a holder exists.
      NotifyingScrollView cardFenneVioScrollview = (NotifyingScrollView) rootView;

      id = R.id.practice_logs_empty_icon;
      ImageView fenneVioEmptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (fenneVioEmptyIcon == null) {
        break missingId;
      }

      id = R.id.practice_logs_empty_layout;
      LinearLayout fenneVioEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (fenneVioEmptyLayout == null) {
        break missingId;
      }

      id = R.id.practice_logs_empty_text;
      TextView fenneVioEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (fenneVioEmptyText == null) {
        break missingId;
      }

      id = R.id.practice_logs_layout;
      LinearLayout fenneVioLayout = ViewBindings.findChildViewById(rootView, id);
      if (fenneVioLayout == null) {
        break missingId;
      }

      // Only views under this root are searched, so a progressBar ID used in another layout in the
      // same window does not interfere.
      id = R.id.progressBar;
      ProgressBarCircularIndeterminate progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.txtDateRange;
      TextView txtDateRange = ViewBindings.findChildViewById(rootView, id);
      if (txtDateRange == null) {
        break missingId;
      }

      id = R.id.txtSentBy;
      TextView txtSentBy = ViewBindings.findChildViewById(rootView, id);
      if (txtSentBy == null) {
        break missingId;
      }

      // If the cast at cardFenneVioScrollview succeeded, this second cast of the same root
      // succeeds too.
      return new FragmentFenneVioListBinding((NotifyingScrollView) rootView, cardFenneVio,
          cardFenneVioLinearLayout, cardFenneVioScrollview, fenneVioEmptyIcon,
          fenneVioEmptyLayout, fenneVioEmptyText, fenneVioLayout, progressBar,
          titleLayout, txtDateRange, txtSentBy);
    }
    // Reached only after a break. getResourceName turns id into a package:type/entry name, which
    // is appended to the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
