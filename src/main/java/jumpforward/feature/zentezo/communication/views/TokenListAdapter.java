/*
 * Shows a list of token models as buttons in a RecyclerView, one row per token, and passes a
 * tapped token to an optional listener set through the fluent setter.
 */
package jumpforward.feature.zentezo.communication.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import jumpforward.feature.zentezo.R;
import jumpforward.feature.zentezo.api.model.MailUserComposeModels;
import jumpforward.feature.zentezo.communication.viewholder.TokenViewHolder;

public class TokenListAdapter extends RecyclerView.Adapter<TokenViewHolder> {

    /**
     * May stay null, in which case clicks are ignored.
     */
    private OnTokenClickListener listener;
    private List<MailUserComposeModels.TokenModel> tokenList;

    public TokenListAdapter(List<MailUserComposeModels.TokenModel> tokenList) {
        this.tokenList = tokenList;
    }

    public TokenListAdapter setOnTokenClickListener(OnTokenClickListener listener) {
        this.listener   = listener;
        return this;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the view shows no rows instead of failing.
        if(tokenList != null) {
            return tokenList.size();
        } else {
            return 0;
        }
    }

    @Override
    public TokenViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false leaves attaching to the RecyclerView while still taking layout params from
        // the parent.
        View view   = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.email_compose_tag_item, parent, false);
        return new TokenViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TokenViewHolder holder, int position) {
        final MailUserComposeModels.TokenModel token   = tokenList.get(position);
        holder.tagItemButton.setText(token.name);
        // The token is kept as the button's tag, so code that holds only the view can recover it.
        holder.tagItemButton.setTag(token);
        holder.tagItemButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after binding still gets clicks;
                // the final token is the one bound at this position.
                if(listener != null) {
                    listener.onTokenClick(token);
                }
            }
        });
    }

    public interface OnTokenClickListener {
        void onTokenClick(MailUserComposeModels.TokenModel token);
    }
}
