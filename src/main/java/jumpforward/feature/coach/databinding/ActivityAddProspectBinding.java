/*
 * Gives typed access to the views of the activity_add_prospect layout. Both inflate overloads
 * build the layout detached from any parent and pass its root to bind, which finds the one
 * FrameLayout child by id and wraps it together with the root. The root LinearLayout fills two
 * fields, rootView and addProspectLayout, so both refer to the same object.
 */
package jumpforward.feature.coach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.coach.R;

public final class ActivityAddProspectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout addProspectContainer;

  /**
   * Not looked up like the container: bind casts rootView itself into this field, because the
   * child lookup only searches views beneath the root.
   */
  @NonNull
  public final LinearLayout addProspectLayout;

  private ActivityAddProspectBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout addProspectContainer, @NonNull LinearLayout addProspectLayout) {
    this.rootView = rootView;
    this.addProspectContainer = addProspectContainer;
    this.addProspectLayout = addProspectLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddProspectBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddProspectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards lets a non-null parent supply layout
    // params while still returning the layout root rather than the parent; attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_add_prospect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddProspectBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.add_prospect_container;
      FrameLayout addProspectContainer = ViewBindings.findChildViewById(rootView, id);
      if (addProspectContainer == null) {
        break missingId;
      }

      LinearLayout addProspectLayout = (LinearLayout) rootView;

      // Both casts throw ClassCastException if bind is handed a root that is not a LinearLayout.
      return new ActivityAddProspectBinding((LinearLayout) rootView, addProspectContainer,
          addProspectLayout);
    }
    // Reached only when the lookup above returned null; getResourceName turns the numeric id into
    // its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
