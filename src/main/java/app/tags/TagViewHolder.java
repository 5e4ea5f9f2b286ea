/*
 * RecyclerView row holder that keeps a reference to its tag button.
 */
package app.tags;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import jumpforward.feature.zentezo.R;

public class TagViewHolder extends RecyclerView.ViewHolder {

    public Button tagButton;

    public TagViewHolder(View view) {
        super(view);
        // Looked up once per holder; null if the row layout lacks this id.
        tagButton = view.findViewById(R.id.tagItemButton);
    }
}
