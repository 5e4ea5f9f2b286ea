/*
 * Wraps the club_name_label_item layout, whose LinearLayout root holds one TextView exposed as
 * clubNameLabel. bind throws a NullPointerException naming the ID if the label is absent, and a
 * ClassCastException if the root is not a LinearLayout.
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

public final class ClubNameLabelItemBinding implements RootViewProvider {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView clubNameLabel;

  private ClubNameLabelItemBinding(@NonNull LinearLayout root,
      @NonNull TextView clubNameLabel) {
    this.root = root;
    this.clubNameLabel = clubNameLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ClubNameLabelItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.club_name_label;
      TextView clubNameLabel = ViewFinder.findViewByIdRecursive(rootView, id);
      if (clubNameLabel == null) {
        break missingId;
      }

      // The root is cast only after the label is found, so a missing label is reported before a
      // wrong root type.
      return new ClubNameLabelItemBinding((LinearLayout) rootView, clubNameLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ClubNameLabelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClubNameLabelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The one-argument inflate reaches here with a null parent, and then the root gets no layout
    // params from a parent.
    View root = inflater.inflate(R.layout.club_name_label_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
