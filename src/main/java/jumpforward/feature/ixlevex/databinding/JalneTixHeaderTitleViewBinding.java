/*
 * Wraps the athlete card header title layout and gives typed access to its two row containers
 * under a LinearLayout root. Both inflate overloads reach bind, which finds first_row and then
 * second_row. bind throws, naming whichever of the two is missing first.
 */
package jumpforward.feature.ixlevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.ixlevex.R;

public final class JalneTixHeaderTitleViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final LinearLayout secondRow;

  private JalneTixHeaderTitleViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout firstRow, @NonNull LinearLayout secondRow) {
    this.rootView = rootView;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JalneTixHeaderTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JalneTixHeaderTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params; attaching is done by addView below.
    View root = inflater.inflate(R.layout.athlete_card_header_title_view, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or a NullPointerException is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JalneTixHeaderTitleViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be named.
    int id;
    missingId: {
      id = R.id.first_row;
      LinearLayout firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = R.id.second_row;
      LinearLayout secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        // The exception names second_row only when first_row was already found, since the first
        // lookup breaks out before this one.
        break missingId;
      }

      // Casts the root to LinearLayout; another root type fails with ClassCastException.
      return new JalneTixHeaderTitleViewBinding((LinearLayout) rootView, firstRow, secondRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
