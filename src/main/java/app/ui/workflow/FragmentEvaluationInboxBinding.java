/*
 * Binds the fragment_evaluation_inbox layout: a FrameLayout root with one child,
 * fragmentContainer, which is looked up by id. Both inflate overloads end in bind. If the child is
 * absent, bind throws a NullPointerException naming the fragment_container resource instead of
 * building the binding.
 */
package app.ui.workflow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.workflow.R;

/**
 * Binding class for the view: jumpforward.feature.workflow:layout/fragment_evaluation_inbox.
 */
public final class FragmentEvaluationInboxBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final FrameLayout fragmentContainer;

  private FragmentEvaluationInboxBinding(@NonNull FrameLayout root,
      @NonNull FrameLayout fragmentContainer) {
    this.root = root;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentEvaluationInboxBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEvaluationInboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. attachToParent true then adds the root to it,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_evaluation_inbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEvaluationInboxBinding bind(@NonNull View rootView) {
    // A missing view leaves the block; its id is reported below.
    int id;
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // Only a root that is a FrameLayout passes this cast; a root of any other type throws
      // ClassCastException.
      return new FragmentEvaluationInboxBinding((FrameLayout) rootView, fragmentContainer);
    }
    // This line is reached only by the break, so id is always fragment_container here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
