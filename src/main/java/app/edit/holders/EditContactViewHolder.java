/*
 * Caches the child views of one edit-list row so an adapter can fill them without repeated
 * lookups. It also forwards a tap on the whole row to a listener, together with the row's adapter
 * position. The constructor does every view lookup once, and binding code then reads and writes
 * the public fields directly. Clicks go from the row view to onClick and then to the
 * OnItemClickListener passed in at construction.
 */
package app.edit.holders;

import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.iangclifton.android.floatlabel.FloatLabel;
import com.makeramen.roundedimageview.RoundedImageView;

import jumpforward.feature.zentezo.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

public class EditContactViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

	public LinearLayout headerLayout;
	public LinearLayout contactLayout;
	public LinearLayout addContactLayout;
	public LinearLayout editTextLayout;

	public RelativeLayout itemLayout;

	public RoundedImageView contactMarker;
	public RoundedImageView addContactMarker;

	public FloatLabel contactText;
	public FloatLabel editText;

	public TextView titleView;
	public TextView itemName;
	public TextView itemDescription;
	public TextView itemSubDescription;
	public TextView addContactDescription;

	public Spinner contactTypeSpinner;

	public ActiveIconView navIcon;

	/**
	 * These watchers are not assigned here. They stay null until the code that binds the row
	 * stores watchers in them.
	 */
	public TextWatcher nameWatcher;
	public TextWatcher descriptionWatcher;

	private OnItemClickListener clickListener;

	/**
	 * findViewById returns null for an id that is not in dataView's tree, so a field whose view is
	 * absent from the inflated layout stays null. The listener must be non-null, because onClick
	 * calls it without a check.
	 */
	public EditContactViewHolder(final View dataView, final OnItemClickListener listener) {
		super(dataView);
		this.clickListener = listener;

		headerLayout = dataView.findViewById(R.id.editHeaderLayout);
		editTextLayout = dataView.findViewById(R.id.editEditTextLayout);
		addContactLayout = dataView.findViewById(R.id.editAddContactItemLayout);
		contactLayout = dataView.findViewById(R.id.editContactItemLayout);
		itemLayout = dataView.findViewById(R.id.editItemLayout);

		titleView = dataView.findViewById(R.id.editTitle);
		itemName = dataView.findViewById(R.id.editItemName);
		itemDescription = dataView.findViewById(R.id.editItemDescription);
		itemSubDescription = dataView.findViewById(R.id.editItemSubDescription);
		addContactDescription = dataView.findViewById(R.id.editAddContactItemDescription);
		navIcon = dataView.findViewById(R.id.editItemNav);
		addContactMarker = dataView.findViewById(R.id.editAddContactItemMarker);
		contactMarker = dataView.findViewById(R.id.editContactItemMarker);

		editText = dataView.findViewById(R.id.editEditText);
		contactText = dataView.findViewById(R.id.editContactItemText);

		contactTypeSpinner = dataView.findViewById(R.id.editContactTypeSpinner);

		dataView.setOnClickListener(this);
	}

	@Override
	public void onClick(final View v) {
		// getAdapterPosition can return RecyclerView.NO_POSITION (-1), for example right after the
		// item is removed. In that case the listener receives -1.
		clickListener.onItemClick(v, getAdapterPosition());
	}

	/**
	 * 	Interface for defining click handling
	 */
	public interface OnItemClickListener {

		void onItemClick(final View view, final int position);
	}
}
