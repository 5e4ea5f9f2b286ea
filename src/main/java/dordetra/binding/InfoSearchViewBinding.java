package dordetra.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.view.RootViewProvider;
import app.view.ViewFinder;
import jumpforward.feature.dordetra.R;
import jumpforward.foundation.resources.widget.QuestionEditText;

/**
 * The info search view binding.
 */
public final class InfoSearchViewBinding implements RootViewProvider {
  /**
   * root and container are the same LinearLayout, because bind passes the root view for both.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView invalidPromptTextView;

  @NonNull
  public final QuestionEditText resultsText;

  @NonNull
  public final TextView searchTitle;

  private InfoSearchViewBinding(@NonNull LinearLayout root, @NonNull LinearLayout container,
      @NonNull TextView invalidPromptTextView, @NonNull QuestionEditText resultsText,
      @NonNull TextView searchTitle) {
    this.root = root;
    this.container = container;
    this.invalidPromptTextView = invalidPromptTextView;
    this.resultsText = resultsText;
    this.searchTitle = searchTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflate info search view binding.
   *
   * @param inflater the inflater
   * @return the info search view binding
   */
  @NonNull
  public static InfoSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate info search view binding.
   *
   * @param inflater     the inflater
   * @param parent       the parent
   * @param attachToParent the attach to parent
   * @return the info search view binding
   */
  @NonNull
  public static InfoSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so attachment is decided below. Parent still supplies layout params.
    View root = inflater.inflate(R.layout.comp_tickets_info_search_view, parent, false);
    // parent must be non-null when this is true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind info search view binding.
   *
   * @param rootView the root view
   * @return the info search view binding
   */
  @NonNull
  public static InfoSearchViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // This cast runs before any lookup. A root that is not a LinearLayout throws a
      // ClassCastException here, and the missing-view message is never reached.
      LinearLayout container = (LinearLayout) rootView;

      // Lookups stop at the first missing view, in the order invalidPromptTextView, resultsText,
      // searchTitle. The exception names that id.
      id = R.id.invalidPromptTextView;
      TextView invalidPromptTextView = ViewFinder.findViewByIdRecursive(rootView, id);
      if (invalidPromptTextView == null) {
        break missingId;
      }

      id = R.id.resultsText;
      QuestionEditText resultsText = ViewFinder.findViewByIdRecursive(rootView, id);
      if (resultsText == null) {
        break missingId;
      }

      id = R.id.searchTitle;
      TextView searchTitle = ViewFinder.findViewByIdRecursive(rootView, id);
      if (searchTitle == null) {
        break missingId;
      }

      return new InfoSearchViewBinding((LinearLayout) rootView, container, invalidPromptTextView,
          resultsText, searchTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
