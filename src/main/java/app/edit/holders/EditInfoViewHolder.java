/*
 * Holds the child views of one editable info row, looks them up once in the constructor, and
 * passes taps on the row to an OnItemClickListener with the row's adapter position. The fields are
 * public, so binding code can set text, flip the switch and show or hide layouts directly.
 */
package app.edit.holders;

import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.iangclifton.android.floatlabel.FloatLabel;
import com.makeramen.roundedimageview.RoundedImageView;

import jumpforward.feature.zentezo.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

public class EditInfoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

	public RoundedImageView markerImage;

	public TextView name;
	public TextView description;
	public TextView subDescription;
	public TextView multiSelectName;

	public ActiveIconView navIcon;

	public LinearLayout editTextLayout;
	public RelativeLayout itemLayout;
	public RelativeLayout multiSelectLayout;
	public RelativeLayout switchLayout;

	public FloatLabel editText;
	/**
	 * Unlike editText, the constructor does not assign this field.
	 */
	public FloatLabel floatLabel;

	public Switch toggleSwitch;

	public TextWatcher textWatcher;

	private OnItemClickListener clickListener;

	/**
	 * Each lookup gives null when its id is not in dataView's tree, and that field then stays
	 * null. The listener is stored without a check and must not be null.
	 */
	public EditInfoViewHolder(final View dataView, final OnItemClickListener listener) {
		super(dataView);
		this.clickListener = listener;

		editTextLayout = dataView.findViewById(R.id.editInfoEditTextLayout);
		itemLayout = dataView.findViewById(R.id.editInfoItemLayout);
		multiSelectLayout = dataView.findViewById(R.id.multiSelectEditInfoItemLayout);
		switchLayout = dataView.findViewById(R.id.editInfoSwitchLayout);

		multiSelectName = dataView.findViewById(R.id.multiSelectEditInfoItemName);
		subDescription = dataView.findViewById(R.id.editInfoItemSubDescription);
		description = dataView.findViewById(R.id.editInfoItemDescription);
		name = dataView.findViewById(R.id.editInfoItemName);

		navIcon = dataView.findViewById(R.id.editInfoItemNav);
		markerImage = dataView.findViewById(R.id.multiSelectEditInfoItemMarker);
		editText = dataView.findViewById(R.id.editInfoEditText);
		toggleSwitch = dataView.findViewById(R.id.editInfoSwitch);

		dataView.setOnClickListener(this);
	}

	@Override
	public void onClick(final View v) {
		// The position comes from getAdapterPosition, which is -1 (NO_POSITION) while the row has
		// no current adapter position.
		clickListener.onItemClick(v, getAdapterPosition());
	}

	/**
	 * 	Interface for defining click handling
	 */
	public interface OnItemClickListener {

		void onItemClick(final View view, final int position);
	}
}
