package chatkit;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Provides a reference to an item view and declares an abstract method for binding data to the
 * ViewHolder.
 */
public abstract class BaseViewHolder<DATA> extends RecyclerView.ViewHolder {

    /**
     * Holders are reused for different items, so bind should reset every part of the view it
     * touches.
     */
    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Binds data to the ViewHolder.
     *
     * @param data the data that is going to be bound to the ViewHolder.
     */
    public abstract void bind(DATA data);
}
