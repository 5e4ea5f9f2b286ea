/*
 * Holds the views of the comp_tickets_info_options_view layout: the LinearLayout root, a prompt
 * TextView, an OptionsButton and a title TextView. bind, reached from both inflate overloads,
 * looks up the three children in order and throws on the first absent one. The remaining field is
 * filled from the root itself, not from a lookup.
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
import jumpforward.foundation.resources.widget.OptionsButton;

/**
 * Edit choice option view.
 */
public final class DordeTraInfoOptionsViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityEditLayoutActivityType;

  @NonNull
  public final TextView invalidInputPromptTextView;

  @NonNull
  public final OptionsButton optionsButton;

  @NonNull
  public final TextView title;

  private DordeTraInfoOptionsViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityEditLayoutActivityType,
      @NonNull TextView invalidInputPromptTextView, @NonNull OptionsButton optionsButton,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.activityEditLayoutActivityType = activityEditLayoutActivityType;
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
    // Inflated detached. addView below attaches the root only on request and needs a non-null
    // parent then.
    View root = inflater.inflate(R.layout.comp_tickets_info_options_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DordeTraInfoOptionsViewBinding bind(@NonNull View rootView) {
    // On break, id holds the first required view that could not be found.
    int id;
    missingId: {
      // Taking the root needs no lookup, so this field can never trigger the missing-view
      // exception. A root that is not a LinearLayout fails here with ClassCastException before any
      // child is searched.
      LinearLayout activityEditLayoutActivityType = (LinearLayout) rootView;

      id = R.id.invalidInputPromptTextView;
      TextView invalidInputPromptTextView = ViewBindings.findChildViewById(rootView, id);
      if (invalidInputPromptTextView == null) {
        break missingId;
      }

      id = R.id.optionsButton;
      OptionsButton optionsButton = ViewBindings.findChildViewById(rootView, id);
      if (optionsButton == null) {
        break missingId;
      }

      // Example: with the prompt and button present but no title, id is R.id.title when the block
      // exits, and that is the name reported.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DordeTraInfoOptionsViewBinding((LinearLayout) rootView,
          activityEditLayoutActivityType, invalidInputPromptTextView, optionsButton, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
