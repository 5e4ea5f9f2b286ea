/*
 * Binds the fragment_document layout, whose root is a FrameLayout, and exposes six children: a
 * ConstraintLayout, two LinearLayouts, a RecyclerView, a header FrameLayout and a title TextView.
 * Inflation and binding run in one direction: inflate creates the tree, optionally adds it to a
 * parent, then calls bind. bind resolves all six children before building the binding. Because
 * every field is final and checked non-null, a binding never holds a partly filled set of views.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.view.RootViewProvider;
import app.view.ViewFinder;
import jumpforward.feature.tortarex.R;

public final class DocumentFragmentBinding implements RootViewProvider {
  /**
   * Returned by getRoot; it is the same object that was passed to bind, not a copy.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout auditsView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final FrameLayout profileDocumentHeader;

  @NonNull
  public final TextView profileDocumentTitle;

  @NonNull
  public final LinearLayout profileLoading;

  private DocumentFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout auditsView, @NonNull LinearLayout emptyView,
      @NonNull RecyclerView listView, @NonNull FrameLayout profileDocumentHeader,
      @NonNull TextView profileDocumentTitle, @NonNull LinearLayout profileLoading) {
    this.rootView = rootView;
    this.auditsView = auditsView;
    this.emptyView = emptyView;
    this.listView = listView;
    this.profileDocumentHeader = profileDocumentHeader;
    this.profileDocumentTitle = profileDocumentTitle;
    this.profileLoading = profileLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The six lookups run in declaration order. A null from any of them breaks out with id naming
    // that view, so later views are not searched. If both empty_view and list_view were missing,
    // only empty_view would be reported.
    missingId: {
      id = R.ViewIds.audits_view;
      ConstraintLayout auditsView = ViewFinder.findViewByIdRecursive(rootView, id);
      if (auditsView == null) {
        break missingId;
      }

      id = R.ViewIds.empty_view;
      LinearLayout emptyView = ViewFinder.findViewByIdRecursive(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.ViewIds.list_view;
      RecyclerView listView = ViewFinder.findViewByIdRecursive(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.ViewIds.profile_document_header;
      FrameLayout profileDocumentHeader = ViewFinder.findViewByIdRecursive(rootView, id);
      if (profileDocumentHeader == null) {
        break missingId;
      }

      id = R.ViewIds.profile_document_title;
      TextView profileDocumentTitle = ViewFinder.findViewByIdRecursive(rootView, id);
      if (profileDocumentTitle == null) {
        break missingId;
      }

      id = R.ViewIds.profile_loading;
      LinearLayout profileLoading = ViewFinder.findViewByIdRecursive(rootView, id);
      if (profileLoading == null) {
        break missingId;
      }

      // Casting the root to FrameLayout throws ClassCastException for any other root type. This
      // happens only after all six children are found.
      return new DocumentFragmentBinding((FrameLayout) rootView, auditsView, emptyView, listView,
          profileDocumentHeader, profileDocumentTitle, profileLoading);
    }
    // getResourceName maps the failed id to its resource name, so the NullPointerException message
    // names the view rather than giving a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DocumentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: the new view gets no parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent only for layout params. Adding it to parent is a
    // separate step below, and that step needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
