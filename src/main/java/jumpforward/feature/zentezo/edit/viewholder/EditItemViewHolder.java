/*
 * Holds the views of one row in the edit list: header, text field, contact-item add and edit
 * areas, a plain item row and a type spinner. Each view is looked up once in the constructor, and
 * a tap anywhere on the row is passed to the listener with the holder's current position. The two
 * public TextWatcher fields are never read or set here; they are slots for binding code to store
 * watchers it attaches to the two text fields.
 */
package jumpforward.feature.zentezo.edit.viewholder;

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

public class EditItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public TextWatcher watcher;
    public TextWatcher contactItemWatcher;

    /**
     * Called for every row tap; the position is read when the tap happens, so it follows the
     * holder through reuse.
     */
    public interface IEditItemViewHolderClicks {
        void onRowClick(View v, int position);
    }

    /**
     * Must be non-null, since onClick calls it without a check.
     */
    private IEditItemViewHolderClicks mListener;


    public LinearLayout editHeaderLayout;
    public LinearLayout editEditTextLayout;
    public LinearLayout editAddContactItemLayout;
    public LinearLayout editEditContactItemLayout;
    public RelativeLayout editItemLayout;

    public TextView title;
    public TextView editItemName;
    public TextView description;
    public TextView subDescription;
    public TextView editAddContactItemDescription;

    public ActiveIconView itemNav;

    public RoundedImageView editAddContactItemMarker;
    public RoundedImageView editEditContactItemMarker;

    public FloatLabel editEditText;
    public FloatLabel editContactItemText;

    public Spinner spinner;


    public EditItemViewHolder(View itemView, IEditItemViewHolderClicks listener) {
        super(itemView);

        mListener = listener;

        // Any id absent from the inflated layout leaves its field null, so callers should only use
        // the views that belong to the row type being shown.
        editHeaderLayout = itemView.findViewById(R.id.editHeaderLayout);
        editEditTextLayout = itemView.findViewById(R.id.editEditTextLayout);
        editAddContactItemLayout = itemView.findViewById(R.id.editAddContactItemLayout);
        // The resource id differs from the field name (editContactItemLayout), which matters when
        // matching fields to the layout XML.
        editEditContactItemLayout = itemView.findViewById(R.id.editContactItemLayout);
        editItemLayout = itemView.findViewById(R.id.editItemLayout);

        // Several fields below are bound to ids with other names, such as title to editTitle and
        // description to editItemDescription.
        title = itemView.findViewById(R.id.editTitle);
        editItemName = itemView.findViewById(R.id.editItemName);
        description = itemView.findViewById(R.id.editItemDescription);
        subDescription = itemView.findViewById(R.id.editItemSubDescription);
        editAddContactItemDescription = itemView.findViewById(R.id.editAddContactItemDescription);

        itemNav = itemView.findViewById(R.id.editItemNav);

        editAddContactItemMarker = itemView.findViewById(R.id.editAddContactItemMarker);
        // Bound to editContactItemMarker, not an id carrying the field's name.
        editEditContactItemMarker = itemView.findViewById(R.id.editContactItemMarker);

        editEditText = itemView.findViewById(R.id.editEditText);
        editContactItemText = itemView.findViewById(R.id.editContactItemText);

        // The spinner is found under editContactTypeSpinner.
        spinner = itemView.findViewById(R.id.editContactTypeSpinner);


        // Taps consumed by a clickable child, such as the spinner or a text field, do not reach
        // onClick.
        itemView.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        mListener.onRowClick(v, getPosition());
    }

}
