/*
 * Binds the quick-log layout, a LinearLayout root with one required ListView of log choices. The
 * inflate methods create the tree and pass it to bind, which throws a NullPointerException naming
 * the missing ID if the list is absent.
 */
package app.coach.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.view.RootViewProvider;
import app.view.ViewFinder;


/**
 * View binding for layout/activity_quick_log.xml.
 */
public final class QuickLogBinding implements RootViewProvider {
  @NonNull
  private final android.widget.LinearLayout root;

  @NonNull
  public final android.widget.ListView logChoices;

  private QuickLogBinding(@NonNull android.widget.LinearLayout root,
      @NonNull android.widget.ListView logChoices) {
    this.root = root;
    this.logChoices = logChoices;
  }

  @NonNull
  public static QuickLogBinding bind(@NonNull View view) {
    // The list is searched from the passed view. That view must be the layout's root, because the
    // cast on the return line requires a LinearLayout.
    android.widget.ListView logChoices = (android.widget.ListView) ViewFinder.findViewByIdRecursive(view, jumpforward.feature.coach.R.id.log_lv_choices);
    if (logChoices == null) {
      String missingId = view.getResources().getResourceName(jumpforward.feature.coach.R.id.log_lv_choices);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new QuickLogBinding((android.widget.LinearLayout) view, logChoices);
  }

  @NonNull
  public static QuickLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static QuickLogBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. It must be non-null when attachToParent is true,
    // because addView is then called on it.
    View view = inflater.inflate(jumpforward.feature.coach.R.layout.activity_quick_log, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return root;
  }
}
