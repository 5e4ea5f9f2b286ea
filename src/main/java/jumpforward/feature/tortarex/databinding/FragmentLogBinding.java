/*
 * Binds the fragment_log layout, a NestedScrollView root with a header LinearLayout and a TextView
 * for the recruiting period. The inflate overloads inflate the layout and pass its root to bind.
 * bind finds the header and then the period text, throwing with the missing id's name if either is
 * absent, and otherwise returns the holder.
 */
package jumpforward.feature.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.tortarex.R;

public final class FragmentLogBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout logHeader;

  @NonNull
  public final TextView logRecruitingPeriod;

  private FragmentLogBinding(@NonNull NestedScrollView rootView, @NonNull LinearLayout logHeader,
      @NonNull TextView logRecruitingPeriod) {
    this.rootView = rootView;
    this.logHeader = logHeader;
    this.logRecruitingPeriod = logRecruitingPeriod;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when given, only supplies layout params here; the root is attached by the next step,
    // which needs parent to be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLogBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // The header is looked up before the period text, so when both are absent the message names
    // log_header.
    missingId: {
      id = R.id.log_header;
      LinearLayout logHeader = ViewBindings.findChildViewById(rootView, id);
      if (logHeader == null) {
        break missingId;
      }

      id = R.id.log_recruiting_period;
      TextView logRecruitingPeriod = ViewBindings.findChildViewById(rootView, id);
      if (logRecruitingPeriod == null) {
        break missingId;
      }

      // The root must be a NestedScrollView for this cast, which getRoot then returns as that
      // type.
      return new FragmentLogBinding((NestedScrollView) rootView, logHeader, logRecruitingPeriod);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
