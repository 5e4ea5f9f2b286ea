/*
 * Binds the yes_no_info_item layout: a title, a yes/no RadioGroup with two RadioButtons and an
 * invalid-input prompt, all under a LinearLayout root. inflate builds the tree and passes its root
 * to bind. bind uses the root itself as the container field and then looks up five children by id.
 * An instance is returned only when all five are found; otherwise bind throws, naming the first
 * missing id.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.foundation.resources.R;

public final class YesNoInfoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Always the same object as the root returned by getRoot.
   */
  @NonNull
  public final LinearLayout container;

  /**
   * Looked up by the id invalidInputPromptTextView, whose name differs from this field's.
   */
  @NonNull
  public final TextView invalidInputPrompt;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioNo;

  @NonNull
  public final RadioButton radioYes;

  @NonNull
  public final TextView title;

  private YesNoInfoItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container,
      @NonNull TextView invalidInputPrompt, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton radioNo, @NonNull RadioButton radioYes,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.invalidInputPrompt = invalidInputPrompt;
    this.radioGroup = radioGroup;
    this.radioNo = radioNo;
    this.radioYes = radioYes;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YesNoInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YesNoInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned and bound; attaching, when asked,
    // happens separately.
    View root = inflater.inflate(R.layout.yes_no_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YesNoInfoItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before any child is checked.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.invalidInputPromptTextView;
      TextView invalidInputPrompt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (invalidInputPrompt == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radioNo;
      // radioNo and radioYes are found by id anywhere under the root; these lookups do not check
      // that they sit inside radioGroup.
      RadioButton radioNo = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioNo == null) {
        break missingId;
      }

      id = R.id.radioYes;
      RadioButton radioYes = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioYes == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // container is passed for both the root and the container field, so both refer to one view.
      return new YesNoInfoItemBinding(container, container, invalidInputPrompt, radioGroup, radioNo, radioYes, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
