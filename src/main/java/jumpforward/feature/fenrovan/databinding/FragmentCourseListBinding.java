/*
 * Binds the course-list layout, a LinearLayout root holding one CardViewNative. inflate builds the
 * tree, and bind finds the card by ID and wraps both in a holder with final fields.
 */
package jumpforward.feature.fenrovan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.gmariotti.cardslib.library.view.CardViewNative;

import jumpforward.feature.fenrovan.R;

public final class FragmentCourseListBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final CardViewNative cardCourses;

  private FragmentCourseListBinding(LinearLayout rootView, CardViewNative cardCourses) {
    this.rootView = rootView;
    this.cardCourses = cardCourses;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentCourseListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentCourseListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Never attached here even when asked, so attaching is always the explicit addView below;
    // parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_course_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentCourseListBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With one required view, the only way out of this block other than returning is a missing
    // cardCourses, which the code after it reports by resource name.
    missingId: {
      id = R.id.cardCourses;
      CardViewNative cardCourses = ViewBindings.findChildViewById(rootView, id);
      if (cardCourses == null) {
        break missingId;
      }

      return new FragmentCourseListBinding((LinearLayout) rootView, cardCourses);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
