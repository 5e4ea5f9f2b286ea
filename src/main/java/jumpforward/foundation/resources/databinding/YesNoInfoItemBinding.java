/*
 * Binds the yes_no_info_item layout, a LinearLayout holding a title, a yes/no RadioGroup with its
 * two buttons, and a TextView prompt for invalid input. inflate creates the tree and calls bind.
 * bind checks each required child in turn and throws a NullPointerException naming the first
 * missing id. The first public field is the root view itself, so it and getRoot refer to the same
 * LinearLayout.
 */
package jumpforward.foundation.resources.databinding;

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

  @NonNull
  public final LinearLayout activityEditLayoutActivityType;

  @NonNull
  public final TextView invalidInputPromptTextView;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioNo;

  @NonNull
  public final RadioButton radioYes;

  @NonNull
  public final TextView title;

  /**
   * Private so that instances come only from bind, after every child lookup has returned a view.
   */
  private YesNoInfoItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityEditLayoutActivityType,
      @NonNull TextView invalidInputPromptTextView, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton radioNo, @NonNull RadioButton radioYes, @NonNull TextView title) {
    this.rootView = rootView;
    this.activityEditLayoutActivityType = activityEditLayoutActivityType;
    this.invalidInputPromptTextView = invalidInputPromptTextView;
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
    // The inflater is told not to attach; the root joins parent only through addView when
    // attachToParent is true, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.yes_no_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YesNoInfoItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root by casting because the root itself carries this id. This happens
      // before any lookup, so a root that is not a LinearLayout throws ClassCastException here,
      // before any child is checked.
      LinearLayout activityEditLayoutActivityType = (LinearLayout) rootView;

      // id is assigned before each lookup so that a break out of this block leaves id pointing at
      // the view that was not found.
      id = R.id.invalidInputPromptTextView;
      TextView invalidInputPromptTextView = ViewBindings.findChildViewById(rootView, id);
      if (invalidInputPromptTextView == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // radioNo is checked before radioYes, so if both buttons are absent the error names radioNo.
      id = R.id.radioNo;
      RadioButton radioNo = ViewBindings.findChildViewById(rootView, id);
      if (radioNo == null) {
        break missingId;
      }

      id = R.id.radioYes;
      RadioButton radioYes = ViewBindings.findChildViewById(rootView, id);
      if (radioYes == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new YesNoInfoItemBinding((LinearLayout) rootView, activityEditLayoutActivityType,
          invalidInputPromptTextView, radioGroup, radioNo, radioYes, title);
    }
    // id holds the last value assigned before the break, so the message names exactly the child
    // that was missing, not one checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
