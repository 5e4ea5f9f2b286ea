/*
 * Binds the fragment_log layout: a NestedScrollView root with a LinearLayout header and a TextView
 * named logRecruitingPeriod. inflate loads the layout and passes its root to bind. bind looks up
 * the two children in order and throws, naming the first missing one, or returns a binding holding
 * both.
 */
package app.ui.binding;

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
import jumpforward.feature.tortarex.R.ViewIds;

public final class FragmentLogBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout logHeader;

  @NonNull
  public final TextView logRecruitingPeriod;

  private FragmentLogBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout logHeader,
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
    // Inflated with attachToRoot false so the returned view is this layout's root. Attachment is
    // done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before the lookup so a break can report it. If both views are missing,
      // log_header is the one named.
      id = ViewIds.log_header;
      LinearLayout logHeader = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (logHeader == null) {
        break missingId;
      }

      id = ViewIds.log_recruiting_period;
      TextView logRecruitingPeriod = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (logRecruitingPeriod == null) {
        break missingId;
      }

      // A root that is not a NestedScrollView throws ClassCastException here.
      return new FragmentLogBinding((NestedScrollView) rootView, logHeader, logRecruitingPeriod);
    }
    // Only reached via break missingId, with id holding the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
