/*
 * Binds a filter_item_text_box layout whose root is a TextBoxFilterView, exposed both through
 * getRoot() and as textBox, which are the same object. bind() checks for null and casts the root.
 * The inflate overloads create the view first and then call bind().
 */
package app.ui.binding3;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.view.RootViewProvider;
import jumpforward.foundation.resources.R;
import jumpforward.foundation.resources.widget.filter.TextBoxFilterView;

public final class FilterItemTextBoxBinding implements RootViewProvider {
  @NonNull
  private final TextBoxFilterView root;

  @NonNull
  public final TextBoxFilterView textBox;

  private FilterItemTextBoxBinding(@NonNull TextBoxFilterView root,
      @NonNull TextBoxFilterView textBox) {
    this.root = root;
    this.textBox = textBox;
  }

  @Override
  @NonNull
  public TextBoxFilterView getRoot() {
    return root;
  }

  @NonNull
  public static FilterItemTextBoxBinding bind(@NonNull View rootView) {
    // The explicit check makes a null argument fail with a NullPointerException whose message is
    // "rootView", before any cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There are no children to look up, so the only other failure is a ClassCastException when the
    // root is not a TextBoxFilterView.
    TextBoxFilterView textBox = (TextBoxFilterView) rootView;

    return new FilterItemTextBoxBinding((TextBoxFilterView) rootView, textBox);
  }

  @NonNull
  public static FilterItemTextBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterItemTextBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching happens below, and attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.filter_item_text_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
