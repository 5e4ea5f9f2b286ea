/*
 * Holds the button of one token row, looked up once when the holder is built, so binding needs no
 * repeated searches.
 */
package jumpforward.feature.zentezo.communication.viewholder;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import jumpforward.feature.zentezo.R;

public class TokenViewHolder extends RecyclerView.ViewHolder {

    public Button tagItemButton;

    public TokenViewHolder(View itemView) {
        super(itemView);
        tagItemButton   = itemView.findViewById(R.id.tagItemButton);
    }
}
