/*
 * Wraps the activity_quick_log layout, a LinearLayout root holding one ListView. inflate creates
 * the tree detached, adds it to parent only when attachToParent is true, and delegates to bind.
 * bind finds the list by id beneath the root and throws a NullPointerException carrying the id's
 * resource name if the list is absent.
 */
package jumpforward.feature.coach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.coach.R;

public final class ActivityQuickLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView logLvChoices;

  /**
   * Private, so only bind builds instances, and only once the list has been found.
   */
  private ActivityQuickLogBinding(@NonNull LinearLayout rootView,
      @NonNull ListView logLvChoices) {
    this.rootView = rootView;
    this.logLvChoices = logLvChoices;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuickLogBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment, so the root is returned free of any container and without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuickLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the call returns the layout root itself, which is what bind expects; a
    // non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_quick_log, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuickLogBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.log_lv_choices;
      ListView logLvChoices = ViewBindings.findChildViewById(rootView, id);
      if (logLvChoices == null) {
        break missingId;
      }

      // The cast makes bind fail with ClassCastException if it is given a root that is not a
      // LinearLayout.
      return new ActivityQuickLogBinding((LinearLayout) rootView, logLvChoices);
    }
    // Only reached after the lookup returned null, so id names the list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
