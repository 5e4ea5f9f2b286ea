package jumpforward.feature.coach.prospects.viewholder;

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

/***
 * The ViewHolder class keeps the information that can be recycled as it scrolls
 * we can override onClick and other methods in RecyclerView.ViewHolder class. That is why
 * we have implemented setting onClickListener for our ViewHolder.
 */
public class AddItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
    public LinearLayout addEditTextLayout;
    public RelativeLayout addItemLayout;
    public RelativeLayout addMultiItemLayout;
    public TextView addItemName;
    public TextView description;
    public TextView addMultiItemName;
    public ActiveIconView itemNav;
    public  RoundedImageView addMultiItemMarker;
    public FloatLabel addEditText;
    /**
     * This is kept on the holder so the adapter can detach the watcher from the previous bind
     * before it attaches a new one.
     */
    public TextWatcher watcher;
    /**
     * This is called on every row click without a null check, so the constructor must be given a
     * non-null listener.
     */
    private AddItemViewHolder.IAddItemViewHolderClicks mListener;

    /**
     * Views are looked up once per holder, and RecyclerView reuses that holder for many rows. The
     * fields are public so the adapter can switch layouts and set values directly.
     */
    public AddItemViewHolder(View v, AddItemViewHolder.IAddItemViewHolderClicks listener) {
        super(v);
        mListener = listener;
        addEditTextLayout = v.findViewById(R.id.addEditTextLayout);
        addItemLayout = v.findViewById(R.id.addItemLayout);
        addMultiItemLayout = v.findViewById(R.id.addMultiItemLayout);
        addItemName = v.findViewById(R.id.addItemName);
        description = v.findViewById(R.id.addItemDescription);
        addMultiItemName = v.findViewById(R.id.addMultiItemName);
        itemNav = v.findViewById(R.id.addItemNav);
        addMultiItemMarker = v.findViewById(R.id.addMultiItemMarker);
        addEditText = v.findViewById(R.id.addEditText);
        // The whole row view is the click target. Touches consumed by a child view never reach
        // onClick.
        v.setOnClickListener(this);
    }

    /**
     * RecyclerView.ViewHolder class implements View.OnClickListener so we need to override this method
     * so that we can get the clicks on item in the row.
     * @param view The View that is being clicked
     */
    @Override
    public void onClick(View view) {
        // Fire the onRowClick method to tell the listener (provider) that an item
        // in the list has been clicked. The position identifies the row that was clicked.
        mListener.onRowClick(view, getPosition());
    }

    /**
     * This is the interface used to communicate clicks to the client. The client must implement
     * this interface and override onRowClick(), and tell this custom adapter what to do for a click
     * event or how to handle it. getPosition() can be used to identify which item in the list was
     * clicked.
     */
    public interface IAddItemViewHolderClicks {
        // Do stuff with the view and do stuff with the saved value of item that was clicked
        // use the position variable to identify the item that was clicked
        void onRowClick(View view, int position);
    }
}
