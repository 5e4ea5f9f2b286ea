/*
 * Binds the form_inbox_search_view layout: its LinearLayout root, which is exposed both as root
 * and as searchView, an EditText and an ActiveIconView. inflate creates the view and passes it to
 * bind, which needs both child lookups to succeed and otherwise throws a NullPointerException
 * naming the first missing ID.
 */
package app.ui.workflow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jumpforward.feature.workflow.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class RenreTiaSearchViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout searchView;

  @NonNull
  public final EditText queryText;

  @NonNull
  public final ActiveIconView searchClear;

  private RenreTiaSearchViewBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout searchView, @NonNull EditText queryText,
      @NonNull ActiveIconView searchClear) {
    this.root = root;
    this.searchView = searchView;
    this.queryText = queryText;
    this.searchClear = searchClear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static RenreTiaSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RenreTiaSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching gives the root the parent's layout params;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.form_inbox_search_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RenreTiaSearchViewBinding bind(@NonNull View rootView) {
    // id holds the lookup in progress so a missing view can be named in the error.
    int id;
    missingId: {
      // searchView is the root itself, taken by cast rather than looked up, so it cannot be
      // reported missing, but the cast throws ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout searchView = (LinearLayout) rootView;
      id = R.id.query_text;
      // query_text is checked before search_clear, so when both are absent the error names
      // query_text.
      EditText queryText = ViewBindings.findChildViewById(rootView, id);
      if (queryText == null) {
        break missingId;
      }

      id = R.id.search_clear;
      ActiveIconView searchClear = ViewBindings.findChildViewById(rootView, id);
      if (searchClear == null) {
        break missingId;
      }

      return new RenreTiaSearchViewBinding((LinearLayout) rootView, searchView, queryText,
          searchClear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
