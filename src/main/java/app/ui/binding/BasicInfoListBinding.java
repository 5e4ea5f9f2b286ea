/*
 * Holds typed references to the header, list and edit views of the basic_info_list layout. bind
 * builds it after inflateAndAttach has inflated the layout; inflate takes the same path but passes
 * no parent. bind checks each looked-up view for null and throws with the resource name of the
 * first one missing. Only when all of them are found does it construct the binding.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.view.RootViewProvider;
import app.view.ViewFinder;
import jumpforward.feature.tortarex.R;

public final class BasicInfoListBinding implements RootViewProvider {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final LinearLayout basicInfoHeader;

  @NonNull
  public final RecyclerView basicInfoList;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout editBasicInfo;

  private BasicInfoListBinding(@NonNull ConstraintLayout root,
      @NonNull LinearLayout basicInfoHeader,
      @NonNull RecyclerView basicInfoList,
      @NonNull ConstraintLayout container,
      @NonNull LinearLayout editBasicInfo) {
    this.root = root;
    this.basicInfoHeader = basicInfoHeader;
    this.basicInfoList = basicInfoList;
    this.container = container;
    this.editBasicInfo = editBasicInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BasicInfoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static BasicInfoListBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets it supply layout params; when
    // attachToParent is true, the parent must be non-null for the explicit addView below.
    View root = inflater.inflate(R.layout.basic_info_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasicInfoListBinding bind(@NonNull View rootView) {
    // On a missing view, leave the block with its id so the error can name it.
    int id;
    // After a break, id still holds the id whose lookup returned null, so a missing
    // edit_basic_info is reported by name even though the header and list were found.
    missingId: {
      id = R.ViewIds.basic_info_header;
      LinearLayout basicInfoHeader = ViewFinder.findViewByIdRecursive(rootView, id);
      if (basicInfoHeader == null) {
        break missingId;
      }

      id = R.ViewIds.basic_info_list_view;
      RecyclerView basicInfoList = ViewFinder.findViewByIdRecursive(rootView, id);
      if (basicInfoList == null) {
        break missingId;
      }

      // container is the root view itself rather than a looked-up child, so it needs no null check
      // or id update, and getRoot and container return the same object.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.ViewIds.edit_basic_info;
      LinearLayout editBasicInfo = ViewFinder.findViewByIdRecursive(rootView, id);
      if (editBasicInfo == null) {
        break missingId;
      }

      return new BasicInfoListBinding((ConstraintLayout) rootView, basicInfoHeader, basicInfoList,
          container, editBasicInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
