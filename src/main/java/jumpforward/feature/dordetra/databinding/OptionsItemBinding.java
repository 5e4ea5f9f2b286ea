/*
 * Wraps the options_item layout, whose LinearLayout root holds a Button and a title TextView, and
 * keeps typed references to them in final fields. Both inflate overloads build the view tree and
 * pass it to bind, the only place views are looked up. A layout missing either child therefore
 * fails when bind runs, not later when a field is read.
 */
package jumpforward.feature.dordetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.dordetra.R;

public final class OptionsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, because bind assigns the cast root here instead of looking
   * up a child.
   */
  @NonNull
  public final LinearLayout activityEditLayoutActivityType;

  @NonNull
  public final Button optionsButton;

  @NonNull
  public final TextView title;

  private OptionsItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityEditLayoutActivityType, @NonNull Button optionsButton,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.activityEditLayoutActivityType = activityEditLayoutActivityType;
    this.optionsButton = optionsButton;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so it only supplies layout params; attaching
    // happens by hand below, and attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.options_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionsItemBinding bind(@NonNull View rootView) {
    LinearLayout activityEditLayoutActivityType = (LinearLayout) rootView;

    int id;
    // Each step sets id before searching, so at a break id still names the view that came back
    // null; for example, if optionsButton is found but title is not, the message names title.
    missingId: {
      id = R.id.optionsButton;
      Button optionsButton = ViewBindings.findChildViewById(rootView, id);
      if (optionsButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new OptionsItemBinding((LinearLayout) rootView, activityEditLayoutActivityType,
          optionsButton, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
