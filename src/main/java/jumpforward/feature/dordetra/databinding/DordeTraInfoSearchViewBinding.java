/*
 * Holds the views of the comp_tickets_info_search_view layout: the LinearLayout root, a prompt
 * TextView, a QuestionEditText named resultsText and a title TextView named searchTitle. Both
 * inflate overloads end in bind. bind reuses the root for one field and finds the other three by
 * id, stopping with an exception at the first id it cannot find.
 */
package jumpforward.feature.dordetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.dordetra.R;
import jumpforward.foundation.resources.widget.QuestionEditText;

/**
 * Edit search view
 */
public final class DordeTraInfoSearchViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root itself, not to a child, so it is the same view getRoot() returns.
   */
  @NonNull
  public final LinearLayout activityEditLayoutActivityType;

  @NonNull
  public final TextView invalidPromptTextView;

  @NonNull
  public final QuestionEditText resultsText;

  @NonNull
  public final TextView searchTitle;

  private DordeTraInfoSearchViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityEditLayoutActivityType,
      @NonNull TextView invalidPromptTextView, @NonNull QuestionEditText resultsText,
      @NonNull TextView searchTitle) {
    this.rootView = rootView;
    this.activityEditLayoutActivityType = activityEditLayoutActivityType;
    this.invalidPromptTextView = invalidPromptTextView;
    this.resultsText = resultsText;
    this.searchTitle = searchTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DordeTraInfoSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DordeTraInfoSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root. attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.comp_tickets_info_search_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DordeTraInfoSearchViewBinding bind(@NonNull View rootView) {
    // On break, id holds the first required view that could not be found.
    int id;
    missingId: {
      // Assigned before any lookup, so a non-LinearLayout root throws ClassCastException here,
      // ahead of the missing-view check.
      LinearLayout activityEditLayoutActivityType = (LinearLayout) rootView;

      id = R.id.invalidPromptTextView;
      TextView invalidPromptTextView = ViewBindings.findChildViewById(rootView, id);
      if (invalidPromptTextView == null) {
        break missingId;
      }

      id = R.id.resultsText;
      // A view under resultsText that is not a QuestionEditText throws ClassCastException on this
      // assignment instead of taking the null branch.
      QuestionEditText resultsText = ViewBindings.findChildViewById(rootView, id);
      if (resultsText == null) {
        break missingId;
      }

      id = R.id.searchTitle;
      TextView searchTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchTitle == null) {
        break missingId;
      }

      return new DordeTraInfoSearchViewBinding((LinearLayout) rootView,
          activityEditLayoutActivityType, invalidPromptTextView, resultsText, searchTitle);
    }
    // Example: prompt found but resultsText absent, so id is R.id.resultsText here and searchTitle
    // is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
