/*
 * Binds the date-select filter row, a LinearLayout holding an icon and a value text. inflate
 * creates the layout unattached, adds it to parent only on request, and hands it to bind. bind
 * finds both views by id and throws a NullPointerException naming the first one it cannot find.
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


public final class FilterDateSelectBinding implements RootViewProvider {

	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final ActiveIconView icon;

	@NonNull
	public final TextView valueText;

	private FilterDateSelectBinding(@NonNull LinearLayout rootView, @NonNull ActiveIconView icon,
      @NonNull TextView valueText) {
		this.rootView = rootView;
		this.icon = icon;
		this.valueText = valueText;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return this.rootView;
	}

	@NonNull
	public static FilterDateSelectBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static FilterDateSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
		// The inflater gets parent only to build layout parameters; the addView call does the
		// attaching. That call needs a non-null parent whenever attachToParent is true.
		View root = inflater.inflate(R.layout.filter_view_date_select, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static FilterDateSelectBinding bind(@NonNull View rootView) {
		// On a missing view, id holds the id that was not found.
		int id;
		missingId: {
			id = R.id.edit_item_icon;
			ActiveIconView icon = (ActiveIconView) ViewFinder.findViewByIdRecursive(rootView, id);
			if (icon == null) {
				break missingId;
			}

			id = R.id.edit_item_value;
			TextView valueText = (TextView) ViewFinder.findViewByIdRecursive(rootView, id);
			if (valueText == null) {
				break missingId;
			}

			// The root is cast to LinearLayout, so binding a root of any other type throws a
			// ClassCastException.
			return new FilterDateSelectBinding((LinearLayout) rootView, icon, valueText);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
