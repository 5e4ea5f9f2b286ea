/*
 * Binds a list item made of an icon and a title text under a LinearLayout root. Callers can either
 * inflate it, attached or not, or bind a view that already exists. Both routes run the same two
 * lookups and fail with a NullPointerException naming the missing id.
 */
package app.ui.binding3;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.view.RootViewProvider;
import app.view.ViewFinder;

import jumpforward.foundation.resources.R;
import jumpforward.foundation.resources.widget.ActiveIconView;


public final class MultiSelectClearItemBinding implements RootViewProvider {

	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final ActiveIconView icon;

	@NonNull
	public final TextView titleText;

	private MultiSelectClearItemBinding(@NonNull LinearLayout rootView, @NonNull ActiveIconView icon,
      @NonNull TextView titleText) {
		this.rootView = rootView;
		this.icon = icon;
		this.titleText = titleText;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		// Returns the root with its concrete LinearLayout type, which is narrower than View.
		return this.rootView;
	}

	@NonNull
	public static MultiSelectClearItemBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static MultiSelectClearItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
		// attachToRoot stays false even when attachToParent is true, so the view is not added
		// twice. The addView below does the single attach.
		View root = inflater.inflate(R.layout.multi_select_clear_list_item, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static MultiSelectClearItemBinding bind(@NonNull View rootView) {
		// On a missing view, id holds the id that was not found.
		int id;
		missingId: {
			id = R.id.select_item_icon;
			// The cast assumes the view with this id is an ActiveIconView; a view of another type
			// throws a ClassCastException.
			ActiveIconView icon = (ActiveIconView) ViewFinder.findViewByIdRecursive(rootView, id);
			if (icon == null) {
				break missingId;
			}

			id = R.id.select_item_title;
			TextView titleText = (TextView) ViewFinder.findViewByIdRecursive(rootView, id);
			if (titleText == null) {
				break missingId;
			}

			return new MultiSelectClearItemBinding((LinearLayout) rootView, icon, titleText);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
