/*
 * Binds the empty_card_view layout, whose root is a RelativeLayout. inflate builds the tree and
 * hands it to bind. bind looks up customize_text and then empty_card_icon beneath the root and
 * stores both in final fields. The lookups run in that order and stop at the first view that is
 * absent, and that view's resource name becomes the NullPointerException message.
 */
package jumpforward.foundation.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.foundation.resources.R;

public final class EmptyCardViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView customizeText;

  @NonNull
  public final LinearLayout emptyCardIcon;

  private EmptyCardViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView customizeText, @NonNull LinearLayout emptyCardIcon) {
    this.rootView = rootView;
    this.customizeText = customizeText;
    this.emptyCardIcon = emptyCardIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching the view itself; parent only shapes the layout
    // params, and the addView below attaches when asked.
    View root = inflater.inflate(R.layout.empty_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyCardViewBinding bind(@NonNull View rootView) {
    int id;
    // Example: if customize_text is found but empty_card_icon is not, id already holds
    // R.id.empty_card_icon when the break runs, so the message names that id and not the first
    // one.
    missingId: {
      id = R.id.customize_text;
      TextView customizeText = ViewBindings.findChildViewById(rootView, id);
      if (customizeText == null) {
        break missingId;
      }

      id = R.id.empty_card_icon;
      LinearLayout emptyCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyCardIcon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is some other layout type.
      return new EmptyCardViewBinding((RelativeLayout) rootView, customizeText, emptyCardIcon);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
