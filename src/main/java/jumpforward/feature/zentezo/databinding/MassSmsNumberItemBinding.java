/*
 * Binds the mass_sms_number_item layout, whose root LinearLayout also serves as massSmsNumberItem
 * and holds an ImageView and an EditText. Each inflate overload inflates that layout and passes
 * the root to bind. bind casts the root, finds the two children, and throws a NullPointerException
 * naming the first one missing.
 */
package jumpforward.feature.zentezo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.zentezo.R;

/**
 * binding for the mass SMS number item
 */
@SuppressWarnings("nullness")
public final class MassSmsNumberItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView.
   */
  @NonNull
  public final LinearLayout massSmsNumberItem;

  @NonNull
  public final ImageView removeNumberIcon;

  @NonNull
  public final EditText textAddNumber;

  private MassSmsNumberItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout massSmsNumberItem, @NonNull ImageView removeNumberIcon,
      @NonNull EditText textAddNumber) {
    this.rootView = rootView;
    this.massSmsNumberItem = massSmsNumberItem;
    this.removeNumberIcon = removeNumberIcon;
    this.textAddNumber = textAddNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MassSmsNumberItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MassSmsNumberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false only supplies layout params; attaching happens next
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.mass_sms_number_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MassSmsNumberItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Throws ClassCastException if the root is not a LinearLayout; this happens before id is
      // assigned and cannot break out.
      LinearLayout massSmsNumberItem = (LinearLayout) rootView;

      // remove_number_icon is searched first, so if it is absent the message names it and
      // text_add_number is never searched.
      id = R.id.remove_number_icon;
      ImageView removeNumberIcon = ViewBindings.findChildViewById(rootView, id);
      if (removeNumberIcon == null) {
        break missingId;
      }

      id = R.id.text_add_number;
      EditText textAddNumber = ViewBindings.findChildViewById(rootView, id);
      if (textAddNumber == null) {
        break missingId;
      }

      return new MassSmsNumberItemBinding((LinearLayout) rootView, massSmsNumberItem,
          removeNumberIcon, textAddNumber);
    }
    // Reached only by a break, so id holds the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
