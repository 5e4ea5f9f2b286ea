/*
 * Binds test_list_item, a LinearLayout with one TextView. inflate builds the view, and bind finds
 * the text view by ID, throwing with its resource name if it is absent.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.foundation.resources.R;
import jumpforward.foundation.resources.R.IdRes;

public final class TestListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView displayTestText;

  private TestListItemBinding(@NonNull LinearLayout root, @NonNull TextView displayTestText) {
    this.root = root;
    this.displayTestText = displayTestText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TestListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup the labeled block has one exit. If display_test_text is not found, id
    // already holds it for the message below.
    missingId: {
      id = IdRes.display_test_text;
      TextView displayTestText = ViewBindings.findChildViewById(rootView, id);
      if (displayTestText == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after the child lookup succeeds. A wrong root class
      // therefore throws ClassCastException rather than the missing-view exception.
      return new TestListItemBinding((LinearLayout) rootView, displayTestText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TestListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that inflate returns the LinearLayout for bind. addView
    // runs only when attachToParent is true, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.test_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
