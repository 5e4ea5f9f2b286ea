/*
 * Binds the setting_category layout, a LinearLayout root holding a single TextView for a category
 * label. inflate builds the view tree and passes its root to bind, which returns a binding only
 * when that one TextView is found.
 */
package app.setting.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import jumpforward.feature.setting.R;

import app.view.RootViewProvider;
import app.view.ViewFinder;


public final class SettingCategoryBinding implements RootViewProvider {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView categoryText;

  private SettingCategoryBinding(@NonNull LinearLayout rootView, @NonNull TextView categoryText) {
    this.rootView = rootView;
    this.categoryText = categoryText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the category root itself reaches bind; attaching, if asked for,
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.setting_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingCategoryBinding bind(@NonNull View rootView) {
    // With just one child there is no labeled block; a single null check is enough.
    int id = R.Ids.setting_category;
    TextView categoryText = (TextView) ViewFinder.findViewByIdRecursive(rootView, id);
    if (categoryText == null) {
      // Converts the id to its resource name so the message says setting_category is missing.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    } else {
      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new SettingCategoryBinding((LinearLayout) rootView, categoryText);
    }
  }
}
