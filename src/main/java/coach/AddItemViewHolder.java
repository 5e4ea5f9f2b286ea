/*
 * Holds the widgets of one row that can show a generic item with name, description and navigation
 * icon, an item with several values shown by name and marker, or an inline edit field; nothing
 * here chooses which group is visible. Clicks on the whole row go to the OnItemClickListener given
 * at construction.
 */
package coach;

import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.iangclifton.android.floatlabel.FloatLabel;
import com.makeramen.roundedimageview.RoundedImageView;

import jumpforward.feature.coach.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

public class AddItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Never null-checked before onClick uses it, so the constructor must receive a listener.
     */
    private OnItemClickListener itemClickListener;

    public LinearLayout addEditTextLayout;

    public RelativeLayout addItemLayout;

    public TextView addItemName;
    public TextView addItemDescription;
    public ActiveIconView addItemNav;

    public RelativeLayout addMultiItemLayout;
    public TextView addMultiItemName;
    public RoundedImageView addMultiItemMarker;

    public FloatLabel addEditText;

    /**
     * Not assigned here; stays null until a caller stores one.
     */
    public TextWatcher textWatcher;

    public AddItemViewHolder(View itemView, OnItemClickListener clickListener) {
        super(itemView);

        // Store reference
        this.itemClickListener = clickListener;

        // Widgets to display generic items
        this.addEditTextLayout = (LinearLayout) itemView.findViewById(R.id.addEditTextLayout);
        // Lookups run once per holder so binding can reuse the fields; a missing id leaves that
        // field null.
        this.addItemLayout = (RelativeLayout) itemView.findViewById(R.id.addItemLayout);
        this.addItemName = (TextView) itemView.findViewById(R.id.addItemName);
        this.addItemDescription = (TextView) itemView.findViewById(R.id.addItemDescription);
        this.addItemNav = (ActiveIconView) itemView.findViewById(R.id.addItemNav);

        // Widgets to display items with multiple values
        this.addMultiItemLayout = (RelativeLayout) itemView.findViewById(R.id.addMultiItemLayout);
        this.addMultiItemName = (TextView) itemView.findViewById(R.id.addMultiItemName);
        this.addMultiItemMarker = (RoundedImageView) itemView.findViewById(R.id.addMultiItemMarker);

        // Widgets for editing this item
        this.addEditText = (FloatLabel) itemView.findViewById(R.id.addEditText);

        // Call when item is clicked
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Passes the clicked view and the value of s() as the position argument.
        itemClickListener.onItemClick(view, s());
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
