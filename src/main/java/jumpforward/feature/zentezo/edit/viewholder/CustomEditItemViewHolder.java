/*
 * Keeps references to the views of one editable list row, looked up once when the holder is built,
 * and reports taps on the whole row to a listener together with the row's adapter position.
 */
package jumpforward.feature.zentezo.edit.viewholder;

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

public class CustomEditItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Public slot where binding code can keep a TextWatcher it attached to this row; the holder
     * itself never reads or sets it.
     */
    public TextWatcher watcher;


    /**
     * Receives row taps; the position passed is the one the holder has at the moment of the tap.
     */
    public interface IEditItemViewHolderClicks {
        void onRowClick(View v, int position);
    }

    private IEditItemViewHolderClicks mListener;


    public LinearLayout editInfoEditTextLayout;
    public RelativeLayout editInfoItemLayout;
    public RelativeLayout multiSelectEditInfoItemLayout;
    public RelativeLayout editInfoSwitchLayout;
    public TextView multiSelectEditInfoItemName;
    public TextView editInfoItemSubDescription;
    public TextView editInfoItemDescription;
    public TextView editInfoItemName;
    public ActiveIconView editInfoItemNav;
    public RoundedImageView multiSelectEditInfoItemMarker;
    public FloatLabel editInfoEditText;
    public Switch editInfoSwitch;
    public FloatLabel editContactItemText;


    /**
     * The listener must not be null, because onClick calls it without a check.
     */
    public CustomEditItemViewHolder(View itemView, IEditItemViewHolderClicks listener) {
        super(itemView);

        mListener = listener;

        // findViewById returns null for any id missing from the inflated row layout, so the
        // matching field stays null and callers must only touch views that the row type contains.
        editInfoEditTextLayout = itemView.findViewById(R.id.editInfoEditTextLayout);
        editInfoItemLayout = itemView.findViewById(R.id.editInfoItemLayout);
        multiSelectEditInfoItemLayout = itemView.findViewById(R.id.multiSelectEditInfoItemLayout);
        editInfoSwitchLayout = itemView.findViewById(R.id.editInfoSwitchLayout);
        multiSelectEditInfoItemName = itemView.findViewById(R.id.multiSelectEditInfoItemName);
        editInfoItemSubDescription = itemView.findViewById(R.id.editInfoItemSubDescription);
        editInfoItemDescription = itemView.findViewById(R.id.editInfoItemDescription);
        editInfoItemName = itemView.findViewById(R.id.editInfoItemName);
        editInfoItemNav = itemView.findViewById(R.id.editInfoItemNav);
        multiSelectEditInfoItemMarker = itemView.findViewById(R.id.multiSelectEditInfoItemMarker);
        editInfoEditText = itemView.findViewById(R.id.editInfoEditText);
        editInfoSwitch = itemView.findViewById(R.id.editInfoSwitch);

        // Only taps not consumed by a clickable child view reach onClick.
        itemView.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // The position is read at tap time rather than stored at construction, so a reused holder
        // reports the row it currently shows.
        mListener.onRowClick(v, getPosition());
    }

}
