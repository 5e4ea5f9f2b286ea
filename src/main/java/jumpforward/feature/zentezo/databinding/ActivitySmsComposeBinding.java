/*
 * Builds the typed view holder for the SMS compose layout, whose root is a ScrollView. inflate
 * loads the layout and passes the root to bind. bind takes composeSmsLayout to be the root itself,
 * then finds the other three views by ID in a fixed order: the additional-number container, the
 * message FloatLabel, and the additional-number layout. The first ID that is not found stops the
 * lookups and is named in a NullPointerException. getRoot and composeSmsLayout refer to the same
 * object.
 */
package jumpforward.feature.zentezo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iangclifton.android.floatlabel.FloatLabel;

import jumpforward.feature.zentezo.R;

public final class ActivitySmsComposeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ScrollView composeSmsLayout;

  @NonNull
  public final LinearLayout containerAdditionalNumber;

  @NonNull
  public final FloatLabel editMsgEditText;

  @NonNull
  public final LinearLayout layoutAdditionalNumber;

  private ActivitySmsComposeBinding(@NonNull ScrollView rootView,
      @NonNull ScrollView composeSmsLayout,
      @NonNull LinearLayout containerAdditionalNumber, @NonNull FloatLabel editMsgEditText,
      @NonNull LinearLayout layoutAdditionalNumber) {
    this.rootView = rootView;
    this.composeSmsLayout = composeSmsLayout;
    this.containerAdditionalNumber = containerAdditionalNumber;
    this.editMsgEditText = editMsgEditText;
    this.layoutAdditionalNumber = layoutAdditionalNumber;
  }

  @NonNull
  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmsComposeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root has no parent layout params and is left detached, so the caller must
    // add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmsComposeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sms_compose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmsComposeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is used directly rather than searched for, because the ID lookup only looks below
      // the root. A root that is not a ScrollView fails here with a ClassCastException, before any
      // ID is checked.
      ScrollView composeSmsLayout = (ScrollView) rootView;

      id = R.id.container_additional_number;
      LinearLayout containerAdditionalNumber = ViewBindings.findChildViewById(rootView, id);
      if (containerAdditionalNumber == null) {
        break missingId;
      }

      id = R.id.editMsgEditText;
      FloatLabel editMsgEditText = ViewBindings.findChildViewById(rootView, id);
      if (editMsgEditText == null) {
        break missingId;
      }

      id = R.id.layout_additional_number;
      LinearLayout layoutAdditionalNumber = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdditionalNumber == null) {
        break missingId;
      }

      return new ActivitySmsComposeBinding((ScrollView) rootView, composeSmsLayout,
          containerAdditionalNumber, editMsgEditText, layoutAdditionalNumber);
    }
    // getResourceName turns the failed id into its package:type/entry form, so a missing message
    // field gives a message ending in "id/editMsgEditText".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
