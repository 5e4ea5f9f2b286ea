/*
 * Binds one key/value row of a document list by resolving two TextViews by ID under the root
 * LinearLayout. inflate builds the row from document_list_item and hands it to bind, which checks
 * key, then value, and stops at the first one missing.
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

public final class DocumentListItemBinding implements RootViewProvider {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView key;

  @NonNull
  public final TextView value;

  private DocumentListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView key,
      @NonNull TextView value) {
    this.rootView = rootView;
    this.key = key;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater compute layout params for the row, while false keeps
    // the row detached. addView then attaches it only on request, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.document_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.key;
      TextView key = (TextView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (key == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = (TextView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (value == null) {
        break missingId;
      }

      return new DocumentListItemBinding((LinearLayout) rootView, key, value);
    }
    // getResourceName turns the failed ID into its full resource name, so a missing value view is
    // reported by the value ID's name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
