/*
 * Binds the multi-selection edit layout: a title bar with a title label, a close icon, clear and
 * done texts, a divider and a RecyclerView list. inflate builds the layout without attaching it,
 * adds it to the parent only when asked, and passes it to bind. bind looks up all seven views and
 * returns a binding only when each one is present. The root must be a LinearLayout, because bind
 * casts it.
 */
package app.ui.binding3;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.view.RootViewProvider;
import app.view.ViewFinder;

import jumpforward.foundation.resources.R;
import jumpforward.foundation.resources.widget.ActiveIconView;


public final class EditMultiSelectionBinding implements RootViewProvider {

	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final TextView doneText;

	@NonNull
	public final TextView clearText;

	@NonNull
	public final ActiveIconView closeIcon;

	@NonNull
	public final View divider;

	@NonNull
	public final RecyclerView listView;

	@NonNull
	public final TextView titleLabel;

	@NonNull
	public final LinearLayout titleView;

	private EditMultiSelectionBinding(@NonNull LinearLayout rootView, @NonNull TextView doneText,
      @NonNull TextView clearText, @NonNull ActiveIconView closeIcon, @NonNull View divider,
      @NonNull RecyclerView listView, @NonNull TextView titleLabel,
      @NonNull LinearLayout titleView) {
		this.rootView = rootView;
		this.doneText = doneText;
		this.clearText = clearText;
		this.closeIcon = closeIcon;
		this.divider = divider;
		this.listView = listView;
		this.titleLabel = titleLabel;
		this.titleView = titleView;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return this.rootView;
	}

	@NonNull
	public static EditMultiSelectionBinding inflate(@NonNull LayoutInflater inflater) {
		// Inflates with no parent, so layout attributes on the layout's root are not resolved
		// against any container.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static EditMultiSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
		// Passing parent with attachToRoot false lets the inflater build layout parameters from
		// parent without adding the view. The addView below is then the only attach step.
		View root = inflater.inflate(R.layout.edit_multi_selection, parent, false);
		// attachToParent true requires a non-null parent; if parent is null, addView throws a
		// NullPointerException.
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static EditMultiSelectionBinding bind(@NonNull View rootView) {
		// On a missing view, id holds the id that was not found.
		int id;
		// Views are looked up in a fixed order, and the first missing one ends the block. Only
		// that one id is reported, even if several are absent.
		missingId: {
			id = R.id.action_done;
			TextView doneText = (TextView) ViewFinder.findViewByIdRecursive(rootView, id);
			if (doneText == null) {
				break missingId;
			}

			id = R.id.clear_select;
			TextView clearText = (TextView) ViewFinder.findViewByIdRecursive(rootView, id);
			if (clearText == null) {
				break missingId;
			}

			id = R.id.close_icon;
			ActiveIconView closeIcon = (ActiveIconView)
                ViewFinder.findViewByIdRecursive(rootView, id);
			if (closeIcon == null) {
				break missingId;
			}

			id = R.id.divider;
			// No cast is needed here, because any View is accepted for the divider.
			View divider = ViewFinder.findViewByIdRecursive(rootView, id);
			if (divider == null) {
				break missingId;
			}

			id = R.id.list_view;
			RecyclerView listView = (RecyclerView) ViewFinder.findViewByIdRecursive(rootView, id);
			if (listView == null) {
				break missingId;
			}

			id = R.id.title_label;
			TextView titleLabel = (TextView) ViewFinder.findViewByIdRecursive(rootView, id);
			if (titleLabel == null) {
				break missingId;
			}

			id = R.id.title_view;
			LinearLayout titleView = (LinearLayout) ViewFinder.findViewByIdRecursive(rootView, id);
			if (titleView == null) {
				break missingId;
			}

			// If the root is not a LinearLayout, this fails with a ClassCastException, and only
			// after every lookup has succeeded.
			return new EditMultiSelectionBinding((LinearLayout) rootView, doneText, clearText,
          closeIcon, divider, listView, titleLabel, titleView);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
