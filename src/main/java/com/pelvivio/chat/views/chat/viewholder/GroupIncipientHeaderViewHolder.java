/*
 * Binds the header row at the start of a group chat. It shows the welcoming text, an optional
 * description, and a leave control that only non-owners see. Clicks on that control go to the
 * OnLeaveListener in the payload given at construction.
 */
package com.pelvivio.chat.views.chat.viewholder;

import android.view.View;
import android.widget.TextView;

import com.pelvivio.chat.R;
import com.pelvivio.chat.thirdparty.chatkit.ACGroupHeaderMessage;
import com.stfalcon.chatkit.messages.MessageHolders;

public class GroupIncipientHeaderViewHolder extends MessageHolders.IncomingTextMessageViewHolder<ACGroupHeaderMessage> {
    private TextView participantsInfoTextView;
    private TextView groupDescriptionTextView;
    private TextView leave;

    public interface OnLeaveListener {
        void onLeave();
    }

    /**
     * onBind casts the constructor payload to this type for non-owner headers, so the payload must
     * be null or an instance of this class.
     */
    public static class PayloadForLeavingGroup {
        public OnLeaveListener onLeaveListener;
    }

    public GroupIncipientHeaderViewHolder(View itemView, Object payload) {
        super(itemView, payload);
        participantsInfoTextView = itemView.findViewById(R.id.participantsInfo);
        groupDescriptionTextView = itemView.findViewById(R.id.groupDescription);
        leave = itemView.findViewById(R.id.leave);
    }

    @Override
    public void onBind(ACGroupHeaderMessage message) {
        super.onBind(message);
        participantsInfoTextView.setText(message.getWelcomingMessage());

        String description = message.getDescription();
        // Both branches set visibility because holders are reused. A null or empty description
        // hides the view instead of leaving a blank line.
        if (description == null  || description.isEmpty()) {
            groupDescriptionTextView.setVisibility(View.GONE);
        } else {
            groupDescriptionTextView.setText(description);
            groupDescriptionTextView.setVisibility(View.VISIBLE);
        }

        if (message.isOwner()) {
            leave.setVisibility(View.GONE);
        } else {
            leave.setVisibility(View.VISIBLE);
            PayloadForLeavingGroup payload = (PayloadForLeavingGroup) this.payload;
            // The click listener is replaced on every non-owner bind. A null payload or a null
            // listener turns the tap into a no-op.
            leave.setOnClickListener(view -> {
                if (payload == null || payload.onLeaveListener == null) return;
                payload.onLeaveListener.onLeave();
            });
        }
    }
}
