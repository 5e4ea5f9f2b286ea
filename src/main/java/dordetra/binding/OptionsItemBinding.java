/*
 * Wraps one options-row layout, exposing a title, a button and the row itself as typed fields.
 * Both inflate overloads feed bind, which checks that each child exists and throws naming the
 * first missing ID.
 */
package dordetra.binding;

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
   * The root LinearLayout itself, the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final Button optionsButton;

  @NonNull
  public final TextView title;

  private OptionsItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull Button optionsButton,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.container = container;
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
    // parent only supplies layout params here and is attached by hand below, so a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.options_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionsItemBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out to the shared error below.
    int id;
    missingId: {
      // Cast rather than looked up because the child search does not match the root. A root of
      // another type throws ClassCastException before any child is checked.
      LinearLayout container = (LinearLayout) rootView;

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

      return new OptionsItemBinding((LinearLayout) rootView, container, optionsButton, title);
    }
    // Reached only by a break, with id holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
