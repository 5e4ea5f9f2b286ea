/*
 * Binds a list of mail tokens to tag buttons and reports the tapped token to at most one listener.
 * Each bound button shows the token's name and carries the token as its view tag.
 * setOnTagClickListener returns the adapter so it can be chained after construction.
 */
package jumpforward.feature.zentezo.communication.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import jumpforward.feature.zentezo.R;

import recruit.models.MailTemplateModels;

import app.tags.TagViewHolder;

public class RecipientTagAdapter extends RecyclerView.Adapter<TagViewHolder> {
    private List<MailTemplateModels.MailToken> items;
    private OnTagClickListener listener;


    public RecipientTagAdapter(List<MailTemplateModels.MailToken> items) {
        this.items = items;
    }

    @Override
    public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.email_compose_tag_item, parent, false);
        return new TagViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TagViewHolder holder, int position) {
        // The click handler captures this position's token, so a recycled holder gets a fresh
        // listener on each bind.
        final MailTemplateModels.MailToken token = items.get(position);
        holder.tagButton.setText(token.name);
        holder.tagButton.setTag(token);
        holder.tagButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at click time, so a listener set after binding still
                // receives clicks, and with none set a tap does nothing.
                if(listener != null) {
                    listener.onTagClick(token);
                }
            }
        });

    }

    public RecipientTagAdapter setOnTagClickListener(OnTagClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public int getItemCount() {
        // A null list is shown as zero items instead of failing.
        return (items != null) ? items.size() : 0;
    }

    public interface OnTagClickListener {
        void onTagClick(MailTemplateModels.MailToken token);
    }
}
