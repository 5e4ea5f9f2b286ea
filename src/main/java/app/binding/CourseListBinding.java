/*
 * Binds the fragment_course_list layout, whose LinearLayout root holds one required
 * CardViewNative. inflate inflates the layout, attaches it to the parent only on request and hands
 * the root to bind, which throws a NullPointerException naming the card's ID when it cannot be
 * found.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import it.gmariotti.cardslib.library.view.CardViewNative;

import jumpforward.feature.fenrovan.R;

import app.view.RootViewProvider;
import app.view.ViewFinder;


public final class CourseListBinding implements RootViewProvider {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardViewNative cardCourses;

  private CourseListBinding(@NonNull LinearLayout rootView, @NonNull CardViewNative cardCourses) {
    this.rootView = rootView;
    this.cardCourses = cardCourses;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_course_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseListBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break here always means cardCourses was not found, so id holds
    // R.ViewId.cardCourses when the message is built.
    missingId: {
      id = R.ViewId.cardCourses;
      CardViewNative cardCourses = (CardViewNative) ViewFinder.findViewByIdRecursive(rootView, id);
      if (cardCourses == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so bind needs a LinearLayout root.
      return new CourseListBinding((LinearLayout) rootView, cardCourses);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
