/*
 * Binds the info options layout, a LinearLayout root with a title, an OptionsButton and an
 * invalid-input prompt. bind casts the root first, then finds the prompt, button and title in that
 * order. If one is missing, it throws a NullPointerException with that id's resource name. On
 * success the root is passed twice, as rootView and as rootLayout.
 */
package dordetra.binding;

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
import jumpforward.foundation.resources.widget.OptionsButton;

public final class DordeTraInfoOptionsViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as the private rootView, exposed as a public field as well as through
   * getRoot.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView invalidInputPromptTextView;

  @NonNull
  public final OptionsButton optionsButton;

  @NonNull
  public final TextView title;

  private DordeTraInfoOptionsViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootLayout,
      @NonNull TextView invalidInputPromptTextView,
      @NonNull OptionsButton optionsButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.invalidInputPromptTextView = invalidInputPromptTextView;
    this.optionsButton = optionsButton;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DordeTraInfoOptionsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DordeTraInfoOptionsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, since parent.addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.comp_tickets_info_options_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DordeTraInfoOptionsViewBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup. A root that is not a LinearLayout therefore fails with
    // ClassCastException even when a required child is also missing.
    LinearLayout rootLayout = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.Ids.invalidInputPromptTextView;
      TextView invalidInputPromptTextView = ViewBindings.findChildViewById(rootView, id);
      if (invalidInputPromptTextView == null) {
        break missingId;
      }

      id = R.Ids.optionsButton;
      OptionsButton optionsButton = ViewBindings.findChildViewById(rootView, id);
      if (optionsButton == null) {
        break missingId;
      }

      id = R.Ids.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The second cast repeats the first on the same object, so rootView and rootLayout are
      // identical.
      return new DordeTraInfoOptionsViewBinding((LinearLayout) rootView, rootLayout,
          invalidInputPromptTextView, optionsButton, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
