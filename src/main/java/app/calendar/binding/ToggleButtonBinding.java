/*
 * Binds a single-TextView layout whose LinearLayout root is exposed through getRoot. inflate and
 * inflateAttached inflate the layout and pass its root to bind, which throws a
 * NullPointerException naming the id if the text view is absent.
 */
package app.calendar.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.view.RootViewProvider;
import app.view.ViewFinder;


import jumpforward.feature.calendar.R;

public final class ToggleButtonBinding implements RootViewProvider {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView text;

  /**
   * Only bind calls this, after confirming that text was found.
   */
  private ToggleButtonBinding(@NonNull LinearLayout rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToggleButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAttached(inflater, null, false);
  }

  @NonNull
  public static ToggleButtonBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so root is the layout's own LinearLayout; it is added to parent
    // afterwards only when asked.
    View root = inflater.inflate(R.layout.view_toggle_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToggleButtonBinding bind(@NonNull View rootView) {
    // The lookup uses the platform id android.R.id.text1 rather than a module id, so the layout
    // must give its label that id.
    TextView text = ViewFinder.findViewByIdRecursive(rootView, android.R.id.text1);
    if (text == null) {
      // With a single view there is no labeled block; the name of text1 is looked up only on
      // failure.
      String missingId = rootView.getResources().getResourceName(android.R.id.text1);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new ToggleButtonBinding((LinearLayout) rootView, text);
  }
}
