/*
 * Wraps a view tree built from the compliance_texts layout and holds typed references to its
 * LinearLayout root and three child views found by id. Both inflate methods build the tree and
 * pass it to bind; code that already has a tree calls bind directly. bind looks up each child and
 * stops at the first one it cannot find. Every field is final and set once in the private
 * constructor, so a returned binding has a non-null reference in each.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.view.RootViewProvider;
import app.view.ViewFinder;
import jumpforward.feature.tortarex.R;

public final class ComplianceTextsBinding implements RootViewProvider {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout logTexts;

  @NonNull
  public final TextView logTextsLabel;

  @NonNull
  public final LinearLayout viewTexts;

  private ComplianceTextsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout logTexts,
      @NonNull TextView logTextsLabel, @NonNull LinearLayout viewTexts) {
    this.rootView = rootView;
    this.logTexts = logTexts;
    this.logTextsLabel = logTextsLabel;
    this.viewTexts = viewTexts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComplianceTextsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each failed lookup breaks out of this labeled block to the error code after it. Only passing
    // all three checks returns a binding, so the error names the first missing id in check order.
    missingId: {
      id = R.ViewIds.log_texts;
      LinearLayout logTexts = ViewFinder.findViewByIdRecursive(rootView, id);
      if (logTexts == null) {
        break missingId;
      }

      id = R.ViewIds.log_texts_label;
      TextView logTextsLabel = ViewFinder.findViewByIdRecursive(rootView, id);
      if (logTextsLabel == null) {
        break missingId;
      }

      id = R.ViewIds.view_texts;
      LinearLayout viewTexts = ViewFinder.findViewByIdRecursive(rootView, id);
      if (viewTexts == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the given root is not a LinearLayout, even if
      // every child was found.
      return new ComplianceTextsBinding((LinearLayout) rootView, logTexts, logTextsLabel,
          viewTexts);
    }
    // getResourceName turns the numeric id into its full resource name for the message. A missing
    // log_texts_label view gives a name ending in log_texts_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ComplianceTextsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComplianceTextsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets parent supply layout params without adding the view. The view is
    // added on the next line only when attachToParent is true, and then a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.compliance_texts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
