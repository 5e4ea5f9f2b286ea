/*
 * Wraps the pinned list header layout, whose root is itself a TextView. The binding holds that one
 * view twice, as root and as headerTextView. bind does no id lookup: it only checks for null,
 * casts and constructs.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvivio.chat.R;

import app.view.RootViewProvider;

public final class PinnedHeaderBinding implements RootViewProvider {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView headerTextView;

  /**
   * bind passes the same TextView for both parameters.
   */
  private PinnedHeaderBinding(@NonNull TextView rootView, @NonNull TextView headerTextView) {
    this.rootView = rootView;
    this.headerTextView = headerTextView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PinnedHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PinnedHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pinned_header_list_view_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinnedHeaderBinding bind(@NonNull View rootView) {
    // The NonNull annotation is not enforced at run time, so a null root is rejected here, with
    // the parameter name as the message, before the cast is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a TextView.
    TextView textView = (TextView) rootView;

    return new PinnedHeaderBinding(textView, textView);
  }
}
