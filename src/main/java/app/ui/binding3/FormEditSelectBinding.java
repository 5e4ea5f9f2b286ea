/*
 * Binds the select-input form row: a Spinner dropdown and a FrameLayout edit area inside a
 * LinearLayout root. Both inflate overloads end in bind. bind requires both views to be found
 * under the root and otherwise reports the missing id by its resource name.
 */
package app.ui.binding3;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;

import app.view.RootViewProvider;
import app.view.ViewFinder;

import jumpforward.foundation.resources.R;


public final class FormEditSelectBinding implements RootViewProvider {

	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final Spinner dropdown;

	@NonNull
	public final FrameLayout editView;

	private FormEditSelectBinding(@NonNull LinearLayout rootView, @NonNull Spinner dropdown,
      @NonNull FrameLayout editView) {
		this.rootView = rootView;
		this.dropdown = dropdown;
		this.editView = editView;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return this.rootView;
	}

	@NonNull
	public static FormEditSelectBinding inflate(@NonNull LayoutInflater inflater) {
		// Builds a detached view: no parent is used for layout parameters and nothing is attached.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static FormEditSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.form_edit_select_input, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static FormEditSelectBinding bind(@NonNull View rootView) {
		// On a missing view, id holds the id that was not found.
		int id;
		// The dropdown is checked before the edit view, so when both are missing the error names
		// the dropdown's id.
		missingId: {
			id = R.id.edit_item_dropdown;
			Spinner dropdown = (Spinner) ViewFinder.findViewByIdRecursive(rootView, id);
			if (dropdown == null) {
				break missingId;
			}

			id = R.id.edit_view;
			FrameLayout editView = (FrameLayout) ViewFinder.findViewByIdRecursive(rootView, id);
			if (editView == null) {
				break missingId;
			}

			// rootView must be a LinearLayout for this cast to succeed.
			return new FormEditSelectBinding((LinearLayout) rootView, dropdown, editView);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
