/*
 * Holds the views of the comp_tickets_info_switch_view layout: the LinearLayout root, a
 * SwitchButton and a title TextView. The inflate overloads inflate the layout and pass the root to
 * bind. bind finds switchButton, then title, and throws on the first absent, so a built instance
 * carries both views.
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

import com.suke.widget.SwitchButton;

import jumpforward.feature.dordetra.R;

/**
 * Edit switch option view.
 */
public final class DordeTraInfoSwitchViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchButton switchButton;

  @NonNull
  public final TextView title;

  private DordeTraInfoSwitchViewBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchButton switchButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.switchButton = switchButton;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DordeTraInfoSwitchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DordeTraInfoSwitchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. addView below attaches the root when attachToParent
    // is true and needs parent non-null then.
    View root = inflater.inflate(R.layout.comp_tickets_info_switch_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DordeTraInfoSwitchViewBinding bind(@NonNull View rootView) {
    // On break, id holds the first required view that could not be found.
    int id;
    missingId: {
      id = R.id.switchButton;
      // The found view is cast to SwitchButton on assignment, so a different class under this id
      // throws ClassCastException instead of reaching the null check.
      SwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DordeTraInfoSwitchViewBinding((LinearLayout) rootView, switchButton, title);
    }
    // Example: with neither child present, the block exits at the first check and only
    // switchButton's name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
